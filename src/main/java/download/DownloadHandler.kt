package download

import analytics.Analytics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.loans.LoanRecord
import com.google.android.material.snackbar.Snackbar
import dialogs.showConfirmRes
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import library.DownloadsUseCase
import navigation.openLoan
import network.ConnectionUtils
import org.koin.java.KoinJavaComponent
import reading.DownloadQueueUseCase
import velvitro.reader.record.model.dao.Record

/**
 * Opens a loan as the bookshelf's Access does; an ebook's file not yet on the device is downloaded
 * first for reading offline: asks first on mobile data, queues the download and shows how it goes
 * on the screen, with Cancel, until it is done, then opens it.
 */
class DownloadHandler(private val activity: AppCompatActivity, private val analytics: Analytics) {

    private val queue: DownloadQueueUseCase = KoinJavaComponent.get(DownloadQueueUseCase::class.java)
    private val downloads: DownloadsUseCase = KoinJavaComponent.get(DownloadsUseCase::class.java)

    /**
     * Opens the loan, starting its download first where its file is needed; licensed: the loan's
     * licence (in its open data) goes with the file. onMobileDataAccepted: the patron has already
     * accepted downloading on mobile data.
     */
    fun start(loan: LoanRecord, licensed: Boolean, onMobileDataAccepted: Boolean) {
        if (loan.isStreaming || queue.isDownloaded(loan)) return openLoan(activity, loan)
        if (!onMobileDataAccepted && ConnectionUtils.isMobileData(activity)) {
            showConfirmRes(activity, true, R.string.ALERT_TITLE_ATTENTION, R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_DOWNLOAD, R.string.REUSABLE_KEY_CANCEL, { start(loan, licensed, true) }, null)
            return
        }
        analytics.logEvent("EVENT_DOWNLOAD")
        queue.enqueue(loan, if (licensed) loan.dataOpen?.nubePlayerUrl else null)
        follow(loan)
    }

    /** Downloads the title's free edition (the detail's record made free), as a loan of it, then opens it. */
    fun startFree(record: Record) = start(
        LoanRecord(
            record.id, record.title, record.author.orEmpty(), record.coverUrl.orEmpty(), "opac/api/v2/records/${record.id}/download",
            renewable = false, renewed = false, returnable = false, format = record.downloadFormat.toString(), specialFormat = "",
            checkoutId = 0, issueDate = "", originalImageUrl = "", rssRhId = "", isLearningExperience = false,
            learningExperienceId = "", iconId = ""
        ), false, true
    )

    private fun follow(loan: LoanRecord) {
        val root = activity.findViewById<View>(android.R.id.content)
        val bar = Snackbar.make(root, activity.getString(R.string.DOWNLOAD_IN_PROGRESS, 0), Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.REUSABLE_KEY_CANCEL) { queue.cancel(loan) }
        bar.show()
        activity.lifecycleScope.launch {
            val state = queue.downloads.first { states ->
                val state = states[loan.recordId]
                if (state != null && state.total > 0) bar.setText(activity.getString(R.string.DOWNLOAD_IN_PROGRESS, (state.read * 100 / state.total).toInt()))
                state == null || state.done || state.failed
            }[loan.recordId]
            when {
                state == null -> bar.dismiss()
                state.done -> {
                    downloads.save(loan.recordId)
                    Snackbar.make(root, R.string.DOWNLOAD_DONE, Snackbar.LENGTH_LONG).show()
                    openLoan(activity, loan)
                }
                else -> Snackbar.make(root, R.string.DOWNLOAD_FAILED, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
