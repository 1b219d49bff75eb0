/*
 * Holds the list of loans shown on the bookshelf and binds each one to a row view. Row taps go to
 * the nullable listener properties that the caller sets. Callers push changes through setItems,
 * replaceLoan, updateLoanState, removeLoan and moveLoanToFront; each one edits the backing list
 * and then sends the matching RecyclerView notification. Download progress skips rebinding:
 * updateDownloadProgress finds the visible holder through the RecyclerView saved at attach time
 * and updates it directly. Each holder keeps one view model, rebound on every bind, whose LiveData
 * observers are registered once per holder against the hosting activity's lifecycle.
 */
package bookshelf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.databinding.ItemBookshelfBinding
import es.velvitro.secdigilib.R
import bindings.*
import state.LoanState
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel
import domain.LoanUi
import app.common.TextFormatter
import java.util.Collections

class BookshelfAdapter(private val compactMode: Boolean) :
    androidx.recyclerview.widget.RecyclerView.Adapter<BookshelfAdapter.ItemViewHolder>() {

    var itemClickListener: ((LoanUi) -> Unit)? = null
    var renewClickListener: ((LoanUi) -> Unit)? = null
    var downloadActionListener: ((LoanUi) -> Unit)? = null
    var secondaryClickListener: ((LoanUi) -> Unit)? = null
    var cancelDownloadListener: ((LoanUi) -> Unit)? = null

    /**
     * Set in onAttachedToRecyclerView and read only by updateDownloadProgress; while it is null,
     * progress updates are dropped.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Backing list owned by the adapter. setItems copies into it, so later changes to the caller's
     * list are not seen. Its indices are the positions used in every notify call.
     */
    private val items: ArrayList<LoanUi> =
        ArrayList()

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Swaps the matching loan with the first one, and does nothing when the loan is missing (-1)
     * or already first (0). The swap is reported as two moves. For index 3 on A,B,C,D the list
     * becomes D,B,C,A; moving 3 to 0 shows D,A,B,C, then moving 1 to 3 shows D,B,C,A. For index 1
     * the first move alone matches the swap.
     */
    fun moveLoanToFront(fullRecordId: String) {
        val index = items.indexOfFirst { it.fullRecordId == fullRecordId }
        if (index > 0) {
            Collections.swap(items, index, 0)
            notifyItemMoved(index, 0)
            if (index > 1) notifyItemMoved(1, index)
        }
    }

    /**
     * Compares by equality against a fresh Pending and against a Ready that holds the loan's own
     * downloadInfo.
     */
    fun hasPendingDownloads() =
        items.any { it.stateUi == LoanState.Pending() || it.stateUi == LoanState.Ready(it.downloadInfo) }

    fun setItems(newItems: List<LoanUi>) {
        // the log message is still built but no longer emitted
        "BookshelfAdapter set items ${newItems.size} ${items.size}"
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Looks the loan up by fullRecordId and does nothing if none matches. replaceLoan then places
     * the new object, and it matches on loanId instead.
     */
    fun updateLoanState(fullRecordId: String, stateUi: LoanState) {
        val oldLoan = items.find { it.fullRecordId == fullRecordId }
        oldLoan?.let {
            // copy changes only stateUi; the assignments below carry the old loan's mutable values
            // onto the new object so the row keeps them.
            val newLoan =
                oldLoan.copy(stateUi = stateUi)
            newLoan.readingProgress = oldLoan.readingProgress
            newLoan.lastUse = oldLoan.lastUse
            newLoan.coverUrl = oldLoan.coverUrl
            newLoan.formatIcon = oldLoan.formatIcon
            newLoan.fileSize = oldLoan.fileSize
            newLoan.expirationDate = oldLoan.expirationDate
            newLoan.renewable = oldLoan.renewable

            replaceLoan(oldLoan, newLoan)
        }
    }

    fun replaceLoan(oldLoan: LoanUi, newLoan: LoanUi) {
        // the log message is still built but no longer emitted
        "BookshelfAdapter update items ${oldLoan.title}"
        // indexOf of the found element gives -1 when no loanId matches, because find then returns
        // null.
        val index = items.indexOf(items.find { it.loanId == oldLoan.loanId })
        if (index >= 0) {
            items[index] = newLoan
            notifyItemChanged(index)
        } else {
            items.add(newLoan)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoan(uiLoan: LoanUi) {
        // A missing loan yields -1 and leaves the list untouched.
        items.indexOf(items.find { item: LoanUi -> item.loanId == uiLoan.loanId })
            .apply {
                if (this >= 0) {
                    items.removeAt(this)
                    notifyItemRemoved(this)
                }
            }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemBookshelfBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Updates the row in place instead of calling notifyItemChanged, and stores nothing in items.
     * If the loan is missing or its row is not on screen, findViewHolderForAdapterPosition returns
     * no ItemViewHolder and the update is dropped.
     */
    fun updateDownloadProgress(fullRecordId: String, progress: Int) {
        val index = items.indexOfFirst { it.fullRecordId == fullRecordId }
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(index)
        if (viewHolder is ItemViewHolder) {
            viewHolder.updateProgress(progress)
        }
    }

    fun isListEmpty(): Boolean {
        return items.isEmpty()
    }

    private fun notifyItemClick(item: LoanUi) {
        itemClickListener?.invoke(item)
    }

    /**
     * Rows are recycled, so the same holder, view model and click listeners serve many loans over
     * time; bind swaps in the current loan.
     */
    inner class ItemViewHolder(private val binding: ItemBookshelfBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        private val viewModel = BookshelfItemViewModel(compactMode)
        /**
         * Guards the observer registration in bind, so a recycled holder does not add another set
         * of observers on every bind.
         */
        private var observersAdded = false

        init {
            // These two read the loan from optionsButton.tag, which bind sets. The other listeners
            // look the loan up by adapterPosition, where getOrNull turns NO_POSITION (-1) into no
            // call.
            binding.optionsButton.setOnClickListener { notifyItemClick(binding.optionsButton.tag as LoanUi) }
            binding.secondaryButton.setOnClickListener {
                secondaryClickListener?.invoke(
                    binding.optionsButton.tag as LoanUi
                )
            }
            binding.renewLoad.setOnClickListener { items.getOrNull(adapterPosition)?.let { renewClickListener?.invoke(it) } }
            binding.downloadStatus.setOnClickListener { createDownloadAction().invoke() }
            binding.circleProgress.setOnClickListener { items.getOrNull(adapterPosition)?.let { cancelDownloadListener?.invoke(it) } }
            ViewCompat.setAccessibilityDelegate(binding.circleProgress, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    // Recomputed on every event from the live progress and title, and set before
                    // super.onInitializeAccessibilityEvent, so the announced text matches the current download.
                    String.format(
                        host.context.getString(
                            R.string.ACCESSIBILITY_CANCEL_DOWNLOAD,
                            binding.circleProgress.getProgress().toInt()
                        ) + binding.bookTitle.text.toString().replace("%", "%%"),
                        binding.downloadLabel.getText()
                    ).also { host.contentDescription = it }
                    super.onInitializeAccessibilityEvent(host, event)
                }
            })
        }

        /**
         * Called from updateDownloadProgress. Besides updating the view model, it writes the
         * percent label directly.
         */
        fun updateProgress(progress: Int) {
            viewModel.updateProgress(progress)
            binding.downloadLabel.text =
                TextFormatter.formatDigits(progress.toString()) + "%"
        }

        /**
         * Returns a lambda so the position is read at click time, not when the listener is set.
         */
        private fun createDownloadAction(): Function0<Unit> = {
            items.getOrNull(adapterPosition)?.let { downloadActionListener?.invoke(it) }
        }

        fun bind(item: LoanUi) = with(binding) {
            // Set first so the options and secondary buttons report this loan after the holder is
            // recycled.
            optionsButton.tag = item
            viewModel.bind(item)

            updateVisibility(downloadErrorLabel, viewModel.showMsgErrorDownloading.value != 0)
            updateVisibility(progressBar, item.hideProgress.not())
            updateVisibility(currentPage, item.hideProgress.not())
            loadImage(listViewThumbnail, null, viewModel.cover, null, null, null, null, null, null)
            setIconFormat(icFormatCheckout, viewModel.iconFormat)
            icFormatCheckout.contentDescription = viewModel.iconFormat.description
            bindText(currentPage, viewModel.labelInfoProgress)
            bindVisibility(lastReading, viewModel.visibilityLastUse)
            bindText(lastReading, viewModel.lastUse)
            bindVisibility(tvSize, viewModel.visibilitySize)
            bindVisibility(tvSizeValue, viewModel.visibilitySize)
            bindSize(tvSizeValue, viewModel.size)
            bindErrorMessage(downloadErrorLabel, viewModel.showMsgErrorDownloading)

            // Registers only when an activity is found; if findActivity gives null, the next bind
            // tries again. The observers follow the activity's lifecycle, not the holder's, so
            // they keep writing to this holder's views for whatever loan it currently holds.
            if (!observersAdded) binding.root.findActivity()?.let { lifecycleOwner ->
                observersAdded = true
                viewModel.descriptionDownload.observe(
                    lifecycleOwner,
                    FunctionObserver { binding.downloadStatus.contentDescription = it })
                viewModel.downloadProgress.observe(lifecycleOwner,
                    FunctionObserver { progress ->
                        binding.downloadLabel.text = binding.root.resources.getString(
                            R.string.STRING_IMPORT_IN_PROGRESS,
                            progress
                        )
                    })
                viewModel.title.observe(
                    lifecycleOwner,
                    FunctionObserver { title: String ->
                        binding.bookTitle.text = title
                        binding.optionsButton.contentDescription =
                            binding.optionsButton.context.getString(R.string.STRING_GRID_OPTIONS_BUTTON) + " " + title
                        binding.renewLoad.contentDescription = binding.renewLoad.text.toString() + " " + title
                    }
                )
                viewModel.authorName.observe(lifecycleOwner, FunctionObserver { s ->
                    binding.bookAuthor.text = s
                })
                viewModel.expireDate.observe(lifecycleOwner,
                    FunctionObserver { s -> binding.expiredDateValue.text = s })
                viewModel.descriptionDownload.observe(lifecycleOwner,
                    FunctionObserver { s ->
                        binding.downloadStatus.contentDescription = "$s ${binding.bookTitle.text}"
                        binding.downloadedIndicator.contentDescription = "$s ${binding.bookTitle.text}"
                    })

                viewModel.visibilityDownloaded.observe(
                    lifecycleOwner,
                    FunctionObserver { visibility -> binding.downloadedIndicator.visibility = visibility }
                )
                viewModel.visibilityDownloadProgress.observe(
                    lifecycleOwner,
                    FunctionObserver { visibility ->
                        binding.circleProgress.visibility = visibility
                        // 0 is View.VISIBLE. While the circular progress shows, taps on the status
                        // icon do nothing and the progress view's cancel listener handles taps.
                        // Otherwise the download action is restored.
                        if (visibility == 0) {
                            binding.downloadStatus.setOnClickListener(null)
                        } else {
                            binding.downloadStatus.setOnClickListener { createDownloadAction().invoke() }
                        }
                    })
            }
            bindVisibility(downloadStatus, viewModel.visibilityDownload)
            bindCircleProgress(circleProgress, viewModel.downloadProgress)
            bindVisibility(circleProgress, viewModel.visibilityDownloadProgress)
            bindVisibility(downloadLabel, viewModel.visibilityDownloadProgress)
            bindProgressBar(progressBar, viewModel.progress, null)
            bindVisibility(expiredDate, viewModel.expireDateVisibility)
            bindVisibility(expiredDateValue, viewModel.expireDateVisibility)
            bindVisibility(renewLoad, viewModel.renewVisibility)

            // Replaced on every bind; it gives the root's click action the BUTTON_ACCESS label for
            // screen readers.
            ViewCompat.setAccessibilityDelegate(binding.root, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfo.ACTION_CLICK,
                            binding.root.context.getString(R.string.BUTTON_ACCESS)
                        )
                    )
                }
            })
        }
    }
}
