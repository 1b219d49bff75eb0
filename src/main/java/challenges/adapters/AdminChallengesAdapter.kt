/*
 * Shows a paged list of challenge cards, each with a title, a completion status, expandable
 * details and a creation line. Callers fill it through addChallenges, which either appends a page
 * or replaces the whole list, and a view holder fills each card from one AdminChallengesUI. When
 * the list reaches its end, onLoadMore passes the current item count to the callback registered
 * with setPaginationListener. Each bound item also gets margins that depend on whether it is first
 * or last.
 */
package challenges.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAdminChallengeBinding
import challenge.ChallengeInfoType
import compat.ContextDrawables
import es.velvitro.secdigilib.R
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import textutils.setTextStyle
import utils.StringUtils
import extensions.setVisible

class AdminChallengesAdapter : RecyclerView.Adapter<AdminChallengesAdapter.ChallengeViewHolder>(),
    PaginationRecyclerView.OnLoadMoreListener {

    /**
     * Items in display order; only addChallenges changes it, and each change is followed by a
     * notify call.
     */
    private var challenges = mutableListOf<AdminChallengesUI>()

    private var paginationListener: ((Int) -> Unit)? = null

    override fun getItemCount() = challenges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
        val binding = ItemAdminChallengeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ChallengeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        holder.bind(challenges[position])

        // Runs on every bind because a recycled view still carries the margins of the position it
        // last showed.
        applyItemMargins(holder.itemView, position)
    }

    /**
     * previousSize is read after clearing. With 20 items and 10 added without clear, positions 20
     * to 29 are reported as inserted. After a clear, the whole list is reported as changed.
     */
    fun addChallenges(challenges: List<AdminChallengesUI>, clear: Boolean) {
        if (clear) this.challenges.clear()

        val previousSize = this.challenges.size

        // toList copies the incoming list, so later changes to the caller's list do not reach the
        // adapter.
        this.challenges.addAll(challenges.toList())
        // Without clear, an empty page reports a range of zero inserted items.
        if (clear) notifyDataSetChanged() else notifyItemRangeInserted(previousSize, this.challenges.size - previousSize)
    }

    inner class ChallengeViewHolder(private val binding: ItemAdminChallengeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(challenge: AdminChallengesUI) {
            with(binding) {
                titleChallenge.text = challenge.title

                // Progress at or above the goal counts as completed.
                if (challenge.currentProgress >= challenge.goal) {
                    statusChallenge.apply {
                        text = context.getString(R.string.CHALLENGES_COMPLETED).uppercase()
                        setTextStyle(R.style.StyleText_Caption3)
                        setTextColor(ContextDrawables.getColor(context, R.color.app_color))
                    }
                    statusIcon.apply {
                        ImageViewCompat.setImageTintList(
                            this,
                            ColorStateList.valueOf(ContextDrawables.getColor(context, R.color.app_color))
                        )
                    }
                } else {
                    statusChallenge.apply {
                        text = context.getString(R.string.CHALLENGES_NOT_COMPLETED).uppercase()
                        setTextStyle(R.style.StyleText_Caption1)
                        setTextColor(ContextDrawables.getColor(context, R.color.color_06))
                    }
                }

                // expandIcon is nullable in the binding; when it is null, the details cannot be
                // toggled from the card.
                expandIcon?.apply {
                    setOnClickListener {
                        // The icon and the content description are both chosen from the visibility
                        // before the toggle, and the last step then flips the details' visibility.
                        setImageResource(
                            if (binding.detailsChallenge.visibility == View.VISIBLE) R.drawable.i_expand_more_24
                            else R.drawable.i_expand_less_24
                        )
                        binding.detailsChallenge.contentDescription = binding.detailsChallenge.context.getString(
                            if (binding.detailsChallenge.visibility == View.VISIBLE) R.string.ACCESSIBILITY_VIEW_LESS else R.string.ACCESSIBILITY_VIEW_MORE
                        )
                        binding.detailsChallenge.setVisible(binding.detailsChallenge.visibility != View.VISIBLE)
                    }
                }

                detailsChallenge.text = getInfoTypeLabel(detailsChallenge.context, challenge.infoType)

                creationInfo.text = buildString {
                    append(binding.statusChallenge.context.getString(
                        if (challenge.createdBy == "ADMIN") R.string.CHALLENGES_CREATED_BY_ADMIN
                        else R.string.CHALLENGES_CREATED_BY_USER
                    ))

                    // On tablets the date sits on its own line; elsewhere it follows a dash on the
                    // same line.
                    append(resolveSeparator())
                    append(StringUtils.formatDate(challenge.createdAt))
                }
            }
        }

        private fun resolveSeparator(): String {
            return if (StringUtils.isTablet()) "\n" else " - "
        }

        private fun getInfoTypeLabel(context: Context, type: ChallengeInfoType?): String {
            // A null type, or any type not listed here, falls back to the titles label.
            return when (type) {
                ChallengeInfoType.CHECKOUT_TITLES_CHALLENGE -> context.getString(R.string.CHALLENGES_INFO_TYPE_CHECKOUTS)
                ChallengeInfoType.READING_TIME_CHALLENGE -> context.getString(R.string.CHALLENGES_INFO_TYPE_HOURS)
                else -> context.getString(R.string.CHALLENGES_INFO_TYPE_TITLES)
            }
        }
    }

    private fun applyItemMargins(view: View, position: Int) {
        // Assumes the parent gives the item margin layout params; the cast throws otherwise.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val marginPx = view.context.resources.getDimension(R.dimen.margin_item_recycle)
        // Both margins are reset first so a recycled view does not keep a margin from its previous
        // position.
        params.topMargin = 0
        params.bottomMargin = 0

        // The first matching branch wins: with a single item, position 0 gets only the top margin
        // and no bottom margin; with 5 items, position 4 gets the bottom margin.
        when {
            position == 0 -> {
                params.topMargin = marginPx.toInt()
                view.layoutParams = params
            }

            position >= itemCount - 1 -> {
                params.bottomMargin = marginPx.toInt()
                view.layoutParams = params
            }
        }
    }

    fun setPaginationListener(listener: ((Int) -> Unit)?) {
        paginationListener = listener
    }

    /**
     * The list reached its end: forwards how many challenges it shows.
     */
    override fun onLoadMore() {
        // With 20 challenges shown, the listener receives 20; if no listener is set, the call does
        // nothing.
        paginationListener?.invoke(itemCount)
    }
}
