package streaming

import analytics.Analytics
import androidx.appcompat.app.AppCompatActivity
import app.loans.LoanRecord
import download.DownloadHandler
import host.HostActivity

/** Opens a borrowed title (an issue) on its host: its file is downloaded for reading, as from its detail. */
class StreamingController(host: HostActivity, analytics: Analytics) {

    private val downloads = DownloadHandler(host as AppCompatActivity, analytics)

    fun openRecord(loan: LoanRecord, licensed: Boolean, onMobileDataAccepted: Boolean) =
        downloads.start(loan, licensed, onMobileDataAccepted)
}
