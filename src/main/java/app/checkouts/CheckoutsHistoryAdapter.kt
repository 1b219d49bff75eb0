/*
 * Backs a paged RecyclerView of checkout-history cards and lets the host react to card, button and
 * popup-menu taps through nullable callback properties. Pages arrive through updateItems, which
 * either replaces the whole list or writes rows at offsets counted from pageSize, and requestPage
 * forwards the list's page requests to onPageRequested. The inner view holder reads the adapter's
 * cardSize, learningMode and callbacks directly, so changing them affects the next bind. Column
 * count from setColumnInfo is used only to give the first and last grid rows extra vertical
 * margin.
 */
package app.checkouts

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckoutHistoryBinding
import app.databinding.PopupMenuBinding
import card.CardSize
import grid.ColumnInfo
import es.velvitro.secdigilib.R
import model.CheckoutItem
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import ui.TextFormatter
import utils.StringUtils

class CheckoutsHistoryAdapter :
    RecyclerView.Adapter<CheckoutsHistoryAdapter.HistoryViewHolder>(),
    PaginationRecyclerView.Listener {

    /**
     * Rows in display order; positions here are the adapter positions passed to the notify calls.
     */
    private var items: MutableList<CheckoutItem> = mutableListOf()
    /**
     * Read at bind time for items whose button type is not VISUALIZE: true shows last access and
     * learning time, false shows start and end dates. Setting it does not notify, so it applies to
     * rows bound afterwards.
     */
    var learningMode: Boolean = false
    private var cardSize = CardSize.SMALL
    private var columns = 1

    override fun getItemCount(): Int = items.size

    var onItemClick: ((CheckoutItem) -> Unit)? = null
    var onPageRequested: ((page: Int) -> Unit)? = null
    var onOptionsClick: ((book: CheckoutItem) -> Unit)? = null
    var onActionClick: ((book: CheckoutItem) -> Unit)? = null
    var onPopupFirstClick: ((item: CheckoutItem) -> Unit)? = null
    var onPopupSecondClick: ((item: CheckoutItem) -> Unit)? = null
    var onPopupExtraClick: ((item: CheckoutItem) -> Unit)? = null

    /**
     * Only the offset is forwarded, and it reaches onPageRequested as its page argument.
     */
    override fun requestPage(offset: Int, limit: Int) {
        onPageRequested?.invoke(offset)
    }

    /**
     * Holds this adapter's monitor so two page deliveries cannot interleave their writes to items.
     */
    @Synchronized
    fun updateItems(page: Int, pageSize: Int, historyList: List<CheckoutItem>) {
        addItems(page, pageSize, historyList)
    }

    private fun addItems(page: Int, pageSize: Int, didReceiveCheckoutsHistoryList: List<CheckoutItem>) {
        // sameAsFirst is true when the ids differ, so a page 0 whose first row is a different item
        // replaces the list instead of being merged.
        if (items.isEmpty() || (page == 0 && sameAsFirst(didReceiveCheckoutsHistoryList[0]))) {
            items.clear()
            items.addAll(didReceiveCheckoutsHistoryList)
            notifyDataSetChanged()
        } else {
            // Nulls are removed only when the list is already longer than pageSize plus the new
            // rows.
            if (didReceiveCheckoutsHistoryList.size + pageSize < items.size) {
                (items as MutableCollection<CheckoutItem?>).removeAll(setOf(null))
            }
            // Each new row i goes to index i + pageSize. For example, with pageSize 20 and 20 rows
            // held, a 20-row page lands at 20..39 by appending; with 40 held, it overwrites 20..39
            // and notifies each change.
            for (i in didReceiveCheckoutsHistoryList.indices) {
                if (i + pageSize < items.size) {
                    items[i + pageSize] = didReceiveCheckoutsHistoryList[i]
                    notifyItemChanged(i + pageSize)
                } else {
                    items.add(didReceiveCheckoutsHistoryList[i])
                    notifyItemInserted(items.size - 1)
                }
            }
        }
    }

    /**
     * Swaps in a new empty list, so the next updateItems takes the replace branch.
     */
    fun clearItems() {
        items = mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * Compares ids of the current first row and the candidate; an empty list gives false.
     */
    private fun sameAsFirst(item: CheckoutItem) =
        if (items.isNotEmpty()) items[0]?.id != item.id else false

    /**
     * The holder captures onItemClick as it is at this moment; assigning onItemClick later does
     * not reach holders already created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder(
            ItemCheckoutHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick
        )
    }

    /**
     * The skip check compares the tag with equals on CheckoutItem, so an equal but distinct
     * instance is also not rebound.
     */
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val checkoutItem = items[position]
        // bind stores the item in the tag, so a view already showing an equal item at the current
        // card size is not rebound.
        // Margins are still updated because its position may have changed.
        if (holder.itemView.tag != checkoutItem || holder.boundCardSize != cardSize) {
            holder.bind(checkoutItem)
        }
        updateItemMargins(
            holder.itemView,
            position = position
        )
    }

    private fun updateItemMargins(
        view: View,
        position: Int
    ) {
        // The cast assumes the RecyclerView gives its children margin-capable layout params.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val rvMarginVertical =
            view.context.resources.getDimension(R.dimen.shared_rv_margin_vertical)
        val itemMarginVertical =
            view.context.resources.getDimension(R.dimen.shared_item_margin_vertical)
        // Ceiling division: for example, 5 items in 2 columns gives (5 + 1) / 2 = 3 rows.
        val rows = (getItemCount() + columns - 1) / columns
        // The first row gets the top margin and the last row gets the bottom margin. With a single
        // row, only the top margin gets the extra space because of the else-if.
        layoutParams.topMargin = 0
        // Both margins are reset first because a recycled view may still carry the margin from the
        // position it showed before.
        layoutParams.bottomMargin = 0
        view.layoutParams = layoutParams
        if (position < columns) {
            layoutParams.topMargin = rvMarginVertical.toInt() + itemMarginVertical.toInt()
            view.layoutParams = layoutParams
        } else if (position >= columns * (rows - 1)) {
            layoutParams.bottomMargin = rvMarginVertical.toInt() + itemMarginVertical.toInt()
            view.layoutParams = layoutParams
        }
    }

    /**
     * A column change alone triggers no refresh, so margins follow on later binds; only a card
     * size change rebinds every row.
     */
    fun setColumnInfo(columnInfo: ColumnInfo) {
        this.columns = columnInfo.columnCount
        if (cardSize == columnInfo.cardSize) return
        cardSize = columnInfo.cardSize
        notifyDataSetChanged()
    }

    /**
     * Inner so it can read the adapter's cardSize, learningMode and popup and button callbacks at
     * bind time.
     */
    inner class HistoryViewHolder(
        private val binding: ItemCheckoutHistoryBinding,
        private val clickListener: ((CheckoutItem) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            setupAccessibility(binding)
        }

        /**
         * Card size used in the last bind; onBindViewHolder rebinds when it differs from the
         * adapter's current size.
         */
        var boundCardSize: CardSize? = null

        /**
         * Copy of the inflated description block's params, restored when the card returns to SMALL.
         */
        private val defaultDescriptionParams = ConstraintLayout.LayoutParams(
            binding.content.endContentLayout.layoutParams as ConstraintLayout.LayoutParams
        )

        /**
         * Sets the reading order title, author, start label, start value, end label, end value,
         * and places the options button after the start block.
         */
        private fun setupAccessibility(binding: ItemCheckoutHistoryBinding) {
            // Checkout item
            binding.content.author.accessibilityTraversalAfter = R.id.title
            binding.content.labelStartTitle.accessibilityTraversalAfter = R.id.author

            binding.content.labelStartContent.accessibilityTraversalAfter = R.id.label_start_title
            binding.content.labelEndTitle.accessibilityTraversalAfter = R.id.label_start_content

            binding.content.labelEndContent.accessibilityTraversalAfter = R.id.label_end_title

            binding.content.optionsButton.contentDescription =
                binding.content.root.context.getText(R.string.ACCESSIBILITY_BUTTON_ACTIONS)
            binding.content.optionsButton.accessibilityTraversalAfter = R.id.start_content_layout
        }

        /**
         * The tag and boundCardSize are set first so onBindViewHolder's skip test sees this bind.
         * The options listener set here is replaced inside bindItem when the popup menu is
         * enabled.
         */
        fun bind(item: CheckoutItem) = with(binding.content) {
            itemView.tag = item
            boundCardSize = cardSize
            root.setOnClickListener { clickListener?.invoke(item) }
            optionsButton.setOnClickListener { onOptionsClick?.invoke(item) }
            mainActionButton.setOnClickListener { onActionClick?.invoke(item) }
            bindItem(item)
        }

        /**
         * The params are changed in place rather than replaced, so requestLayout is needed for the
         * new constraints to take effect in the next layout pass.
         */
        private fun updateCardSize(cardSize: CardSize) =
            with(binding.content) {
                val actionButtonLP = mainActionButton.layoutParams as ConstraintLayout.LayoutParams
                val bottomDescriptionLP = endContentLayout.layoutParams as ConstraintLayout.LayoutParams
                when (cardSize) {
                    // SMALL stretches the action button to the parent end with no width bounds and
                    // returns the description block to the start constraint and margin it was
                    // inflated with.
                    CardSize.SMALL -> {
                        actionButtonLP.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        actionButtonLP.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.UNSET
                        actionButtonLP.matchConstraintMinWidth = ConstraintLayout.LayoutParams.UNSET
                        bottomDescriptionLP.startToStart = defaultDescriptionParams.startToStart
                        bottomDescriptionLP.startToEnd = defaultDescriptionParams.startToEnd
                        bottomDescriptionLP.setMarginStart(defaultDescriptionParams.marginStart)
                        optionsButton.requestLayout()
                    }

                    // BIG ends the action button at the anchor view, bounds its width by the two
                    // dimensions, and moves the description block to start after the button with a
                    // 16 dp margin.
                    CardSize.BIG -> {
                        actionButtonLP.endToEnd = actionAnchor.id
                        actionButtonLP.matchConstraintMaxWidth =
                            binding.root.resources.getDimension(R.dimen.max_width_action_button)
                                .toInt()
                        actionButtonLP.matchConstraintMinWidth =
                            binding.root.resources.getDimension(R.dimen.min_width_action_button)
                                .toInt()
                        bottomDescriptionLP.startToStart = ConstraintLayout.LayoutParams.UNSET
                        bottomDescriptionLP.startToEnd = mainActionButton.id;
                        bottomDescriptionLP.setMarginStart(StringUtils.dpToPx(16))
                        optionsButton.requestLayout()
                    }
                }
            }

        /**
         * VISUALIZE splits on availability; every other type, null included, goes to bindContent
         * and then to learningMode.
         */
        private fun bindButton(item: CheckoutItem) = with(binding.content) {
            when (item.buttonType) {
                ButtonView.ButtonType.VISUALIZE -> when (item.isAvailable) {
                    true -> bindAvailableContent(item)
                    else -> bindUnavailable(item)
                }

                else -> bindContent(item)
            }
        }

        private fun bindAvailableContent(item: CheckoutItem) = with(binding.content) {
            labelStartTitle.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LAST_ACCESS)
            // Dates of zero or below show "-" instead of a formatted date; learning time follows
            // the same rule.
            labelStartContent.text = when (item.endDate > 0) {
                true -> TextFormatter.formatDate(item.endDate)
                false -> "-"
            }
            TextFormatter.show(endContentLayout)
            labelEndTitle.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LEARNING_TIME)
            labelEndContent.text = when (item.learningTime > 0) {
                true -> StringUtils.formatDuration(item.learningTime, labelEndContent.context)
                false -> "-"
            }
        }

        private fun bindContent(item: CheckoutItem) {
            when (learningMode) {
                true -> bindHistoryContent(item)
                else -> bindStartContent(item)
            }
        }

        private fun bindHistoryContent(item: CheckoutItem) = with(binding.content) {
            labelStartTitle.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LAST_ACCESS)
            labelStartContent.text = when (item.endDate > 0) {
                true -> TextFormatter.formatDate(item.endDate)
                false -> "-"
            }
            // External and streaming formats have their end block hidden, as bindProgress also
            // does.
            if (item.format.isExternal() || item.format.isStreaming()) {
                TextFormatter.hide(endContentLayout)
            } else {
                TextFormatter.show(endContentLayout)
            }
            labelEndTitle.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LEARNING_TIME)
            labelEndContent.text = when (item.learningTime > 0) {
                true -> StringUtils.formatDuration(item.learningTime, labelEndContent.context)
                false -> "-"
            }
        }

        /**
         * Unlike the other bind paths, this shows the start date in the first block and the end
         * date in the second.
         */
        private fun bindStartContent(item: CheckoutItem) = with(binding.content) {
            labelStartTitle.text = root.context.getText(R.string.CHECKOUTS_HISTORY_START)
            labelStartContent.text = when (item.startDate > 0) {
                true -> TextFormatter.formatDate(item.startDate)
                false -> "-"
            }
            labelEndContent.text = when (item.endDate > 0) {
                true -> TextFormatter.formatDate(item.endDate)
                false -> "-"
            }
            labelEndTitle.text = root.context.getText(R.string.CHECKOUTS_HISTORY_END)
            TextFormatter.show(endContentLayout)
        }

        @SuppressLint("SetTextI18n")
        private fun bindItem(item: CheckoutItem) = with(binding.content) {
            // The rounded background is only ever set here and is never cleared, so a recycled
            // view keeps it.
            if (StringUtils.useRoundedCardBackground()) {
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    R.drawable.background_card_rounded,
                    null
                )
            }

            bindImage(item.coverUrl)
            // bindProgress may hide endContentLayout, and bindButton runs later and may show it
            // again, so the final visibility comes from bindButton.
            bindProgress(item)
            bindFormat(item.format)
            // For example, title "Dune" with subtitle "Part One" becomes "Dune - Part One", after
            // each part is passed through its own formatter.
            title.text =
                StringUtils.formatText(item.title) + if (item.subtitle.isEmpty()) "" else " - " + StringUtils.formatSecondaryText(item.subtitle)
            author.text = StringUtils.formatText(item.author)
            bindButton(item)

            // Reads the adapter's cardSize, the same value bind stored in boundCardSize.
            updateCardSize(cardSize)

            val buttonType = item.buttonType
            bindMainButton(buttonType, item.format)

            if (StringUtils.isPopupMenuEnabled()) {
                bindPopupMenu(item)
            }
        }

        /**
         * INVISIBLE keeps the end block's space in the layout while hiding its content.
         */
        private fun bindUnavailable(item: CheckoutItem) = with(binding.content) {
            endContentLayout.visibility = View.INVISIBLE
            labelStartTitle.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LAST_ACCESS)
            labelStartContent.text = when (item.endDate > 0) {
                true -> TextFormatter.formatDate(item.endDate)
                false -> "-"
            }
        }

        private fun bindImage(coverUrl: String) {
            binding.cover.setSelectableImage(coverUrl)
        }

        /**
         * External and streaming items never show the progress bar; for other items, a null
         * progress hides it.
         */
        private fun bindProgress(item: CheckoutItem) = with(binding) {
            if (item.format.isExternal() || item.format.isStreaming()) {
                TextFormatter.hide(content.endContentLayout) //date content
                TextFormatter.hide(progressBar)
            } else {
                when (val progress = item.progress) {
                    null -> TextFormatter.hide(progressBar)
                    else -> {
                        progressBar.progress = progress
                        TextFormatter.show(progressBar)
                    }
                }
            }
        }

        /**
         * The icon and its spoken description both come from the format.
         */
        private fun bindFormat(format: BookInfoFormat) = with(binding.formatIcon) {
            setImageResource(format.getIconRes(itemView.context))
            contentDescription = format.description
        }

        private fun bindPopupMenu(item: CheckoutItem) = with(binding.content) {
            // A new popup is inflated on each tap; the true argument makes the window focusable.
            optionsButton.setOnClickListener { v: View ->
                val popupBinding = PopupMenuBinding.inflate(LayoutInflater.from(binding.root.context))
                val popupWindow = PopupWindow(
                    popupBinding.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )

                // Get the location of the popupMenu item from which the menu is shown
                val location = IntArray(2)
                // Window coordinates of the tapped button, used to place the popup just below it.
                v.getLocationInWindow(location)

                popupWindow.elevation = 16f

                // The first option's text is set only when the item has a button type; its icon
                // always comes from the format.
                item.buttonType?.let {
                    it.getTextResId(it.value, item.format)
                    popupBinding.firstOption.setText(binding.root.context.getString(it.getTextResId(it.value, item.format)))
                }
                popupBinding.firstOption.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    item.format.getIconRes(binding.root.context),
                    0,
                    0,
                    0
                )
                // The extra option appears only when the item has a non-empty link.
                popupBinding.extraOption.visibility = when {
                    item.link.isNotEmpty() -> View.VISIBLE
                    else -> View.GONE
                }

                // Each option calls its callback with the item bound at the time of the tap, then
                // closes the popup.
                popupBinding.firstOption.setOnClickListener {
                    onPopupFirstClick?.invoke(item)
                    popupWindow.dismiss()
                }
                popupBinding.secondOption.setOnClickListener {
                    onPopupSecondClick?.invoke(item)
                    popupWindow.dismiss()
                }
                popupBinding.extraOption.setOnClickListener {
                    onPopupExtraClick?.invoke(item)
                    popupWindow.dismiss()
                }

                // Show the popup menu at the location of the clicked item
                popupWindow.showAtLocation(
                    v,
                    Gravity.NO_GRAVITY,
                    location[0],
                    location[1] + v.height + StringUtils.dpToPx(10)
                )
            }
        }

        /**
         * A non-null button type shows the action and options buttons and hides the not-available
         * label; null does the reverse.
         */
        private fun bindMainButton(
            buttonType: ButtonView.ButtonType?,
            format: BookInfoFormat
        ) =
            with(binding.content) {
                when {
                    buttonType != null -> {
                        mainActionButton.setTypeButton(buttonType.value)
                        mainActionButton.setFormat(format)
                        TextFormatter.show(mainActionButton)
                        TextFormatter.hide(labelNotAvailable)
                        TextFormatter.show(optionsButton)
                    }

                    else -> {
                        TextFormatter.hide(mainActionButton)
                        TextFormatter.show(labelNotAvailable)
                        TextFormatter.hide(optionsButton)
                    }
                }
            }
    }
}
