package velvitro.reader_kotlin.ui.notification.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecases.GetNotificationCount

/**
 * The patron's notifications as the menu shows them: the badge with the unread count (empty
 * when none).
 */
class NotificationViewModel(
    private val getNotificationCount: GetNotificationCount
) : ViewModel() {

    data class NotificationBadgeState(val badgeText: String = "")

    private val _badgeState = MutableStateFlow(NotificationBadgeState())
    val badgeState: StateFlow<NotificationBadgeState> = _badgeState.asStateFlow()

    init {
        viewModelScope.launch {
            getNotificationCount()
                .catch { }
                .collect { count -> _badgeState.value = NotificationBadgeState(if (count > 0) count.toString() else "") }
        }
    }
}
