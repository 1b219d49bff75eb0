package velvitro.reader_kotlin.ui.recordcard.viewmodels

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.ReportRepository
import app.data.UserSettings
import kotlinx.coroutines.launch

/**
 * Reports an issue with a title to the library: sent tells whether the server took it (null while
 * it is being sent).
 */
class ReportIssueViewModel(
    private val repository: ReportRepository,
    private val userSettings: UserSettings,
    private val analytics: Analytics
) : ViewModel() {

    private val _sent = MutableLiveData<Boolean?>()
    val sent: LiveData<Boolean?> = _sent

    fun report(recordId: String, comment: String) {
        analytics.logEvent("EVENT_REPORT_ISSUE_SENT")
        _sent.value = null
        viewModelScope.launch {
            _sent.value = runCatching { repository.reportIssue(recordId, userSettings.getUserId(), comment) }.isSuccess
        }
    }
}
