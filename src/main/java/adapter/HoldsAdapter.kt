/*
 * Shows a list of holds as cards that can be drawn small or big, and passes user actions on to
 * listeners the caller sets. Data comes in through setHistoryItems, which hands it to the base
 * adapter's updateItems. onBindViewHolder then reads each item and calls HoldViewHolder.bind only
 * when the row's tagged hold or its applied size differs. bind fills the card's texts, icons,
 * status and loan button, then reshapes constraints for the shared sizeMode, which setSize changes
 * for every row at once. Click, delete and move events reach the nullable listener fields, and an
 * event whose listener was never set does nothing.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.ItemCheckoutHistoryBinding
import app.hold.UiHold
import card.CardSize
import es.velvitro.secdigilib.R
import extensions.formatDate
import extensions.hide
import extensions.show
import images.loadFormatIcon
import images.loadThumbnail
import images.setIconDrawable
import images.setStatusIcon
import listadapter.BaseListAdapter
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel
import status.HoldStatus
import utils.dpToPx
import utils.formatText
import utils.isLargeScreen
import viewholder.BaseViewHolder

class HoldsAdapter :
    BaseListAdapter<HoldsAdapter.HoldViewHolder>(),
    PaginationRecyclerView.OnItemMoveListener {

    /**
     * Invoked by onItemClick with the hold stored in the clicked view's tag.
     */
    private var itemClickListener: ((UiHold) -> Unit)? = null
    private var onMoveListener: ((Int, Int) -> Unit)? = null
    /**
     * Receives the deleted items cast one by one to UiHold, so any element of another type throws
     * ClassCastException.
     */
    private var deleteListener: ((List<UiHold>) -> Unit)? = null
    /**
     * Fired by each row's delete button, while the secondary listener is fired by the loan button.
     */
    private var primaryActionListener: ((UiHold) -> Unit)? = null
    private var secondaryActionListener: ((UiHold) -> Unit)? = null
    /**
     * Set through setCurrentPosition and passed to every bound holder's setActionVisibility in
     * onBindViewHolder.
     */
    private var currentPosition = 0
    /**
     * Layout size applied to every row; starts as SMALL and changes only through setSize.
     */
    private var sizeMode: CardSize = CardSize.SMALL
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        onMoveListener?.invoke(toPosition, fromPosition)
    }

    override fun onItemsDeleted(deletedItems: List<*>) {
        deleteListener?.invoke(deletedItems.map { it as UiHold })
    }

    override fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    fun setSecondaryListener(listener: ((UiHold) -> Unit)?) {
        secondaryActionListener = listener
    }

    /**
     * The holder's button handlers call these getters at click time, so a listener set after rows
     * were bound still takes effect.
     */
    fun getPrimaryListener() = primaryActionListener
    fun getSecondaryListener() = secondaryActionListener

    fun setDeleteListener(listener: ((List<UiHold>) -> Unit)?) {
        deleteListener = listener
    }

    fun setOnMoveListener(listener: ((Int, Int) -> Unit)?) {
        this.onMoveListener = listener
    }

    /**
     * One card row; the bound hold is kept in itemView.tag, which the click handlers and
     * onBindViewHolder read.
     */
    inner class HoldViewHolder(private val binding: ItemCheckoutHistoryBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Per-row view model, refreshed with the hold on every bind.
         */
        private val viewModel = HoldItemViewModel()

        /**
         * Size last applied by bind, so a size change can force a rebind of an equal hold.
         */
        var boundSize: CardSize? = null

        /**
         * Copies of the inflated content-block params, restored when the row returns to SMALL.
         */
        private val defaultStartParams = ConstraintLayout.LayoutParams(
            binding.content.startContentLayout.layoutParams as ConstraintLayout.LayoutParams
        )
        /**
         * Copied at construction, before applySizeLayout mutates the live params, so the copies
         * keep the inflated values.
         */
        private val defaultEndParams = ConstraintLayout.LayoutParams(
            binding.content.endContentLayoutBottom.layoutParams as ConstraintLayout.LayoutParams
        )

        /**
         * Handlers are set once per holder, not per bind, and read itemView.tag when fired, so
         * they act on whichever hold is bound at that moment.
         */
        init {
            itemView.setOnLongClickListener {
                handleLongClick(itemView, R.plurals.STRING_PLURAL_TITLE)
                // Returning false leaves the long press unconsumed, so Android still delivers the
                // click when the finger lifts.
                false
            }
            itemView.setOnClickListener { view ->
                handleClick(view, R.plurals.STRING_PLURAL_TITLE)
            }
            // A tap on the thumbnail takes the same path as a long press on the whole row.
            binding.thumbnail.setOnClickListener {
                handleLongClick(itemView, R.plurals.STRING_PLURAL_TITLE)
            }
            binding.content.deleteButton.setOnClickListener {
                getPrimaryListener()?.invoke(itemView.tag as UiHold)
            }
            binding.content.loanButton.setOnClickListener {
                getSecondaryListener()?.invoke(itemView.tag as UiHold)
            }
        }

        /**
         * Takes a View visibility constant and applies it only to the delete button.
         */
        override fun setActionVisibility(visibility: Int) {
            binding.content.deleteButton.visibility = visibility
        }

        /**
         * Selection state lives on the thumbnail view, not on the holder.
         */
        override fun isItemSelected() = binding.thumbnail.isSelected

        override fun onSwipeRight() {
            binding.thumbnail.swipeRight()
        }

        override fun onSwipeLeft() {
            // Swiping left and ending a drag both return the thumbnail to its resting state.
            binding.thumbnail.resetSwipe()
        }

        override fun onDragStart() {
            binding.thumbnail.startDrag()
        }

        override fun onDragEnd() {
            binding.thumbnail.resetSwipe()
        }

        /**
         * Every field is set on each call, so a recycled row keeps nothing from the hold it showed
         * before. The size layout runs last, and boundSize is recorded so onBindViewHolder can
         * skip the next bind of an equal hold at the same size.
         */
        fun bind(hold: UiHold) {
            itemView.tag = hold
            viewModel.update(hold)
            // Setup card background
            if (isLargeScreen()) {
                // Set only on large screens; elsewhere the row keeps its current background.
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    R.drawable.background_card_rounded,
                    null
                )
            }
            // Load book cover or placeholder image
            binding.thumbnail.loadThumbnail(
                hold.cover.ifEmpty { R.drawable.acsm_thumbnail },
            )
            // Load file type icon
            binding.infoIcon.apply {
                loadFormatIcon(hold.bookInfoFormat)
                contentDescription = hold.bookInfoFormat.description
            }
            // Setup title and author
            binding.content.apply {
                authorValue.text = formatText(hold.author)
                titleValue.text = formatText(hold.title)
            }
            // Setup labels and values
            bindDeleteButton()
            bindStatus(hold.status)
            bindRequestRow(hold.dateHold)
            bindDateRow(hold.notifiedTime)
            bindReservedRow(hold.availableUntil)
            bindLoanButton(hold.status, hold.bookInfoFormat.isReadOnly)
            // Hidden on every bind, whatever the hold's status.
            binding.content.labelNotAvailable.hide()
            applySizeLayout(sizeMode)
            boundSize = sizeMode
            setAccessibilityOrder(binding)
        }

        /**
         * A timestamp of zero or below shows "-", so notifiedTime 0 gives "-" instead of a
         * formatted date.
         */
        private fun bindDateRow(timestamp: Long) {
            binding.content.apply {
                noticeDateLabel.text = binding.root.context.getText(R.string.HOLDS_NOTICE_DATE)
                noticeDateValue.text =
                    if (timestamp > 0) formatDate(timestamp) else "-"
            }

            // Made visible on each bind, since the bottom start block may have been hidden
            // elsewhere.
            binding.content.startContentLayoutBottom.show()
        }

        /**
         * Same rule as bindDateRow: dateHold of zero or below shows "-".
         */
        private fun bindRequestRow(timestamp: Long) {
            binding.content.apply {
                requestLabel.text =
                    binding.root.context.getText(R.string.STRING_HOLD_ROW_LABEL_REQUEST)

                requestDate.text =
                    if (timestamp > 0) formatDate(timestamp) else "-"
            }
        }

        /**
         * Fills the bottom end block, the same block applySizeLayout moves, and makes it visible;
         * a non-positive availableUntil shows "-".
         */
        private fun bindReservedRow(timestamp: Long) {
            val content = binding.content

            content.reservedUntilLabel.text =
                binding.root.context.getText(R.string.HOLDS_RESERVED_UNTIL)

            content.reservedUntilDate.text =
                if (timestamp > 0) formatDate(timestamp) else "-"
            content.endContentLayoutBottom.show()
        }

        /**
         * The raw status string is mapped through HoldStatus.fromString, and that value supplies
         * both the icon and the label text.
         */
        private fun bindStatus(status: String) {
            val type = HoldStatus.fromString(status)
            binding.content.apply {
                statusLabel.setText(R.string.STRING_HOLD_ROW_LABEL_STATUS)
                statusIcon.setStatusIcon(type.iconRes)
                statusValue.setText(type.label)
                statusContainer.visibility = View.VISIBLE
            }
        }

        private fun bindLoanButton(status: String, isReadOnly: Boolean) {
            val button = binding.content.loanButton
            button.setTypeButton(ButtonView.ButtonType.LOAN_NOT_STYLE.value)
            // The button shows only for an INFORMED hold in a format that is not read-only, so an
            // INFORMED hold in a read-only format gets GONE.
            val shouldShow = HoldStatus.fromString(status) == HoldStatus.INFORMED && !isReadOnly
            button.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
        /**
         * Changes the live LayoutParams in place. SMALL stretches the loan button from the parent
         * start and restores the inflated content positions. BIG anchors the button to
         * actionsAnchor, bounds its width by two dimens, and moves both content blocks to the
         * button's end.
         */
        private fun applySizeLayout(size: CardSize) {
            val content = binding.content
            val loanButtonParams = content.loanButton.layoutParams as ConstraintLayout.LayoutParams
            val startContent = content.startContentLayout.layoutParams as ConstraintLayout.LayoutParams
            val endContent   = content.endContentLayoutBottom.layoutParams   as ConstraintLayout.LayoutParams
            when (size) {
                CardSize.SMALL -> {
                    loanButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    loanButtonParams.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.MATCH_PARENT
                    loanButtonParams.matchConstraintMinWidth = ConstraintLayout.LayoutParams.MATCH_PARENT
                    startContent.endToStart = defaultStartParams.endToStart
                    startContent.startToEnd = defaultStartParams.startToEnd
                    startContent.marginStart = defaultStartParams.marginStart
                    endContent.endToStart = defaultEndParams.endToStart
                    endContent.startToEnd = defaultEndParams.startToEnd
                    endContent.marginStart = defaultEndParams.marginStart
                    // The params were changed in place, so a layout pass is requested;
                    // requestLayout travels up to the parent, which re-lays out all the moved
                    // views.
                    content.deleteButton.requestLayout()
                }

                CardSize.BIG -> {
                    loanButtonParams.startToStart = binding.content.actionsAnchor.id
                    loanButtonParams.matchConstraintMaxWidth = binding.root.resources
                        .getDimension(R.dimen.max_width_action_button)
                        .toInt()
                    loanButtonParams.matchConstraintMinWidth = binding.root.resources
                        .getDimension(R.dimen.min_width_action_button)
                        .toInt()

                    // UNSET removes the end constraint, leaving the loan button's end as the
                    // block's only horizontal anchor.
                    startContent.endToStart  = ConstraintLayout.LayoutParams.UNSET
                    startContent.startToEnd  = content.loanButton.id
                    // 16 dp converted to pixels for the device density.
                    startContent.marginStart     = 16.dpToPx()

                    endContent.endToStart    = ConstraintLayout.LayoutParams.UNSET
                    endContent.startToEnd    = content.loanButton.id
                    endContent.marginStart       = 16.dpToPx()

                    content.deleteButton.requestLayout()
                }
            }
        }
        private fun bindDeleteButton() {
            val button = binding.content.deleteButton
            button.setIconDrawable(R.drawable.i_delete_24)
            button.contentDescription = binding.root.context.getString(R.string.STRING_DELETE_BUTTON)

        }

        /**
         * For each text view and the delete button, sets the view that screen readers visit just
         * before it, giving a fixed reading order instead of the layout order.
         */
        private fun setAccessibilityOrder(binding: ItemCheckoutHistoryBinding) {
            binding.content.apply {
                authorValue.setAccessibilityTraversalAfter(zendesk.chat.R.id.title)

                statusLabel.setAccessibilityTraversalAfter(R.id.author)
                statusValue.setAccessibilityTraversalAfter(R.id.label_start_title)

                requestLabel.setAccessibilityTraversalAfter(R.id.label_start_content)
                requestDate.setAccessibilityTraversalAfter(R.id.label_end_title)

                noticeDateLabel.setAccessibilityTraversalAfter(R.id.label_end_content)
                noticeDateValue.setAccessibilityTraversalAfter(R.id.label_start_title_bottom)

                reservedUntilLabel.setAccessibilityTraversalAfter(R.id.label_start_content_bottom)
                reservedUntilDate.setAccessibilityTraversalAfter(R.id.label_end_title_bottom)

                deleteButton.setAccessibilityTraversalAfter(R.id.label_end_content_bottom)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoldViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ItemCheckoutHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HoldViewHolder(binding)
    }

    /**
     * Calls from different threads run one at a time on this adapter's monitor; updateItems writes
     * the list starting at fromIndex.
     */
    @Synchronized
    fun setHistoryItems(fromIndex: Int, historyList: List<UiHold>) {
        updateItems(fromIndex, historyList)
    }
    /**
     * Returns early when the size is unchanged, which avoids a full rebind. Going from SMALL to
     * BIG notifies the whole data set, and each visible holder's boundSize no longer matches, so
     * bind runs again.
     */
    fun setSize(size: CardSize) {
        if (sizeMode == size) return
        sizeMode = size
        notifyDataSetChanged()
    }
    /**
     * The clicked view's tag holds the bound hold.
     */
    override fun onItemClick(view: View?) {
        itemClickListener?.invoke(view?.tag as UiHold)
    }

    fun setItemClickListener(listener: ((UiHold) -> Unit)?) {
        itemClickListener = listener
    }
    fun setPrimaryListener(listener: ((UiHold) -> Unit)?) {
        primaryActionListener = listener
    }
    override fun onBindViewHolder(holder: HoldViewHolder, position: Int) {
        // A null item leaves the holder as it is.
        if (getItem(position) != null) {
            val hold = getItem(position) as UiHold
            // Rebinds when the tag is not equal to the hold or the size has changed, so an equal
            // hold at the same size keeps its current views.
            if (holder.itemView.tag != hold || holder.boundSize != sizeMode) holder.bind(hold)
            // Runs on every bind, including those that skip holder.bind.
            holder.setActionVisibility(currentPosition)
        }
    }
    fun scrollToItem(item: UiHold) {
        // Matches by id, not by equality; when no item has that id, indexOfFirst gives -1 and that
        // value is passed on.
        val targetPosition = itemsList.map { it as UiHold }.indexOfFirst { it.id == item.id }
        scrollToPosition(targetPosition)
    }
}
