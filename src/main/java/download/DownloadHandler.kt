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
import network.ConnectionUtils
import org.koin.java.KoinJavaComponent
import reading.DownloadQueueUseCase

/**
 * Downloads a loan's file for reading offline: asks first on mobile data, queues the download and
 * shows how it goes on the screen, with Cancel, until it is done.
 */
class DownloadHandler(private val activity: AppCompatActivity, private val analytics: Analytics) {

    private val queue: DownloadQueueUseCase = KoinJavaComponent.get(DownloadQueueUseCase::class.java)
    private val downloads: DownloadsUseCase = KoinJavaComponent.get(DownloadsUseCase::class.java)

    /**
     * Starts the loan's download; licensed: the loan's licence (in its open data) goes with the
     * file. onMobileDataAccepted: the patron has already accepted downloading on mobile data.
     */
    fun start(loan: LoanRecord, licensed: Boolean, onMobileDataAccepted: Boolean) {
        if (!onMobileDataAccepted && ConnectionUtils.isMobileData(activity)) {
            showConfirmRes(activity, true, R.string.ALERT_TITLE_ATTENTION, R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_DOWNLOAD, R.string.REUSABLE_KEY_CANCEL, { start(loan, licensed, true) }, null)
            return
        }
        analytics.logEvent("EVENT_DOWNLOAD")
        queue.enqueue(loan, if (licensed) loan.dataOpen?.nubePlayerUrl else null)
        follow(loan)
    }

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
                }
                else -> Snackbar.make(root, R.string.DOWNLOAD_FAILED, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
