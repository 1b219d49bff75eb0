/*
 * Shows a list of FormResponseDTO answers in a RecyclerView, either as radio rows or as tags.
 * submitItems replaces the list and sets tagMode, and getItemViewType reads that flag for every
 * row, so one list never mixes the two layouts. onCreateViewHolder inflates the binding for the
 * chosen type, and onBindViewHolder fills it from items and sends clicks to the callback stored by
 * setOnItemClickListener. In radio mode an item whose uuid is "<-" is drawn as a back row instead
 * of an answer.
 */
package app.onboarding.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.ItemOnboardingRadioBinding
import app.databinding.ItemOnboardingTagBinding
import app.model.FormResponseDTO
import es.velvitro.secdigilib.R
import extensions.setImageRes
import extensions.setVisible

class OnboardingAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Owned by the adapter and changed only by submitItems, so positions always index this list.
     */
    private val items = mutableListOf<FormResponseDTO>()
    /**
     * One flag for the whole list; it picks the layout of every row at once.
     */
    private var tagMode: Boolean = false
    /**
     * Lateinit, so setOnItemClickListener must run before any row is clicked, or the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnClick: (FormResponseDTO) -> Unit

    inner class RadioViewHolder(val binding: ItemOnboardingRadioBinding) : ViewHolder(binding.root)
    inner class TagViewHolder(val binding: ItemOnboardingTagBinding) : ViewHolder(binding.root)

    /**
     * A viewType equal to VIEW_TYPE_RADIO gives a radio row; any other value gives a tag row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == VIEW_TYPE_RADIO) {
            return RadioViewHolder(
                ItemOnboardingRadioBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            return TagViewHolder(
                ItemOnboardingTagBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is RadioViewHolder) {
            // The item is read from items when the click happens, not when the row is bound.
            holder.binding.responseContainer.setOnClickListener {
                mOnClick(items[position])
            }

            holder.binding.ivRadioButton.apply {
                val response = items[position]
                // The uuid "<-" marks a back row: its radio icon and text are hidden while the
                // back icon and label show. For any other uuid it is the reverse.
                setVisible(response.uuid != "<-")
                // A selected item shows the checked radio drawable, and an unselected one the
                // empty radio.
                setImageRes(
                    if (response.selected) {
                        R.drawable.i_radio_button_checked_24
                    } else {
                        R.drawable.i_radio_button_24
                    }
                )
            }

            holder.binding.tvResponse.apply {
                text = items[position].text
                setVisible(items[position].uuid != "<-")
            }

            // These two views use the opposite test to the radio icon and text, so each row shows
            // only one of the two sets.
            holder.binding.ivBackButton.setVisible(items[position].uuid == "<-")
            holder.binding.tvBack.setVisible(items[position].uuid == "<-")
        } else if (holder is TagViewHolder) {
            // The tag branch captures the item object itself, so a click passes the item that was
            // bound.
            val response = items[position]
            holder.binding.tagContainer.setOnClickListener {
                mOnClick(response)
            }

            holder.binding.tvTag.apply {
                text = response.text
                // Selection sets both the text color and the background: selected uses color_04
                // with the selected background, otherwise the default text color with the
                // not-selected background.
                setTextColor(resources.getColor(if (response.selected) R.color.color_04 else R.color.text_color_default ))
                setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (response.selected) R.drawable.background_onboarding_tag_selected else R.drawable.background_onboarding_tag_not_selected,
                        holder.binding.tvTag.context.theme
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type depends only on tagMode and never on position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (tagMode) {
            VIEW_TYPE_TAG
        } else {
            VIEW_TYPE_RADIO
        }
    }

    fun setOnItemClickListener(onClick: (FormResponseDTO) -> Unit) {
        mOnClick = onClick
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list leave it unchanged.
     * Notifying the whole data set rebinds every row, which is needed because a change of tagMode
     * changes the type of every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<FormResponseDTO>, tagMode: Boolean) {
        this.items.clear()
        this.items.addAll(items)
        this.tagMode = tagMode
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_RADIO: Int = 1
        private const val VIEW_TYPE_TAG: Int = 2
    }
}
