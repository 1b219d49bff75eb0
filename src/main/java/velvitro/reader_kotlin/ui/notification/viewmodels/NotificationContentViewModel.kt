/*
 * Loads one notification's content by id and then, if it arrived unread, marks it read; both
 * results go into contentState. The two steps run in sequence in one coroutine, because collect
 * returns only when each flow completes, so marking waits for the content request. A failing flow
 * is swallowed by catch and leaves its field as it was, and the next step still runs.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Notification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecases.GetNotificationsByIds
import usecases.MarkNotificationsRead

/** One notification opened: its content from the server, and marked read when it was unread. */
class NotificationContentViewModel(
    private val getNotificationsByIds: GetNotificationsByIds,
    private val markNotificationsRead: MarkNotificationsRead,
) : ViewModel() {

    data class ContentState(val content: String = "", val read: Boolean = false)

    private val _contentState = MutableStateFlow(ContentState())
    val contentState: StateFlow<ContentState> = _contentState.asStateFlow()

    fun load(notification: Notification) {
        viewModelScope.launch {
            getNotificationsByIds(listOf(notification.notificationId)).catch { }.collect {
                // Only the first returned string is used; an empty result gives "".
                _contentState.value = _contentState.value.copy(content = it.firstOrNull().orEmpty())
            }
            if (notification.unread) {
                markNotificationsRead(notification).catch { }.collect { _contentState.value = _contentState.value.copy(read = it) }
            }
        }
    }
}
