/*
 * Holds two StateFlows: the badge text from the unread count, and the list state from the first
 * page of notifications. refresh reloads both. onMarkAllRead and onDelete call refresh only when
 * their operation emits true, so after a success the list and badge are fetched again. The count
 * is loaded at creation, so the badge has a value before the list is ever opened.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.NotificationRepository
import app.model.Notification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecases.GetNotificationCount
import usecases.GetNotificationsRange
import usecases.MarkNotificationsRead

/**
 * The patron's notifications: the menu's badge with the unread count (empty when none), the list
 * (newest first), marking all read and deleting one. isWide tells whether a notification opens
 * beside the list (wide screens) or over it.
 */
class NotificationViewModel(
    private val getNotificationCount: GetNotificationCount,
    private val getNotificationsRange: GetNotificationsRange,
    private val markNotificationsRead: MarkNotificationsRead,
    private val repository: NotificationRepository,
    private val analytics: Analytics,
    val isWide: Boolean,
) : ViewModel() {

    /**
     * Empty for a count of 0 or less; for example, 3 unread gives "3".
     */
    data class NotificationBadgeState(val badgeText: String = "")

    /**
     * loading starts true, so the list screen shows its loading view until the first refresh ends,
     * whether it succeeds or fails.
     */
    data class NotificationsState(val loading: Boolean = true, val notifications: List<Notification> = emptyList())

    private val _badgeState = MutableStateFlow(NotificationBadgeState())
    val badgeState: StateFlow<NotificationBadgeState> = _badgeState.asStateFlow()

    private val _notificationsState = MutableStateFlow(NotificationsState())
    val notificationsState: StateFlow<NotificationsState> = _notificationsState.asStateFlow()

    init {
        refreshCount()
    }

    private fun refreshCount() {
        viewModelScope.launch {
            getNotificationCount()
                .catch { }
                .collect { count -> _badgeState.value = NotificationBadgeState(if (count > 0) count.toString() else "") }
        }
    }

    /** The list and the badge again (on opening the list, and after one was read). */
    fun refresh() {
        viewModelScope.launch {
            // Asks for entries from offset 0 up to PAGE_SIZE (100). A failure ends loading with an
            // empty list instead of keeping the old one.
            getNotificationsRange(0, PAGE_SIZE)
                .catch { _notificationsState.value = NotificationsState(loading = false) }
                .collect { _notificationsState.value = NotificationsState(loading = false, notifications = it) }
        }
        refreshCount()
    }

    fun onMarkAllRead() {
        // Only the unread entries of the list currently loaded are sent. When there are none,
        // nothing is tracked or requested.
        val unread = _notificationsState.value.notifications.filter { it.unread }
        if (unread.isEmpty()) return
        analytics.track("EVENT_NOTIFICATIONS_READ")
        viewModelScope.launch { markNotificationsRead.markRead(unread).catch { }.collect { if (it) refresh() } }
    }

    fun onDelete(notification: Notification) {
        analytics.track("EVENT_NOTIFICATION_DELETE")
        // The event is tracked before the request, so it is counted even when the deletion fails.
        viewModelScope.launch { repository.delete(listOf(notification)).catch { }.collect { if (it) refresh() } }
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
