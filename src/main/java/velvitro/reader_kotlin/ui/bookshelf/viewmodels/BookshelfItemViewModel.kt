/*
 * Holds what one bookshelf row displays, as LiveData for the row's layout to observe. bind copies
 * a LoanUi into these fields in one pass, turning dates into short date text and conditions into
 * View.VISIBLE or View.GONE through visibleWhen. compactMode is fixed at construction and hides
 * the last-use date and the size. Download progress arrives separately, through updateProgress.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import domain.FormatIcon
import domain.LoanUi
import java.text.DateFormat
import java.util.Date
import state.LoanState

/**
 * What one row of the bookshelf shows of its loan. In compact mode the row leaves out the last
 * read date and the size.
 */
class BookshelfItemViewModel(private val compactMode: Boolean) {

    val title = MutableLiveData<String>()
    val authorName = MutableLiveData<String>()
    val cover = MutableLiveData<String>()
    /**
     * A plain property rather than LiveData, so a view sees the new icon only if it reads it after
     * bind.
     */
    var iconFormat = FormatIcon(0, "")
        private set
    val progress = MutableLiveData<Int>()
    val labelInfoProgress = MutableLiveData<String>()
    val lastUse = MutableLiveData<String>()
    val visibilityLastUse = MutableLiveData<Int>()
    val size = MutableLiveData<Long>()
    val visibilitySize = MutableLiveData<Int>()
    val expireDate = MutableLiveData<String>()
    val expireDateVisibility = MutableLiveData<Int>()
    val renewVisibility = MutableLiveData<Int>()
    val downloadProgress = MutableLiveData(0)
    val descriptionDownload = MutableLiveData("")
    /** The string resource of the download's error, 0 while there is none. */
    val showMsgErrorDownloading: LiveData<Int> = MutableLiveData(0)
    val visibilityDownload = MutableLiveData(View.GONE)
    val visibilityDownloaded = MutableLiveData<Int>()
    val visibilityDownloadProgress = MutableLiveData<Int>()

    fun bind(item: LoanUi) {
        title.value = item.title
        authorName.value = item.author
        cover.value = item.coverUrl
        iconFormat = item.formatIcon
        progress.value = item.readingProgress
        labelInfoProgress.value = "${item.readingProgress}%"
        // lastUse is taken as epoch milliseconds and shown in the device locale's short date
        // style; a null lastUse gives empty text.
        lastUse.value = item.lastUse?.let { DateFormat.getDateInstance(DateFormat.SHORT).format(Date(it)) }.orEmpty()
        visibilityLastUse.value = visibleWhen(!compactMode && item.lastUse != null)
        size.value = item.fileSize
        // A size of zero or less stays hidden even outside compact mode; for example, compactMode
        // false with fileSize 0 gives GONE.
        visibilitySize.value = visibleWhen(!compactMode && item.fileSize > 0)
        expireDate.value = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(item.expirationDate))
        // An expirationDate of 0 still formats above, to the epoch's date, so this visibility is
        // what hides it.
        expireDateVisibility.value = visibleWhen(item.expirationDate > 0)
        renewVisibility.value = visibleWhen(item.renewable)
        visibilityDownloaded.value = visibleWhen(item.stateUi is LoanState.Ready)
        // Pending is matched by equality with a new instance, whereas Ready above is matched by
        // type, whatever its URL.
        visibilityDownloadProgress.value = visibleWhen(item.stateUi == LoanState.Pending())
    }

    fun updateProgress(progress: Int) {
        downloadProgress.value = progress
    }

    private fun visibleWhen(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
