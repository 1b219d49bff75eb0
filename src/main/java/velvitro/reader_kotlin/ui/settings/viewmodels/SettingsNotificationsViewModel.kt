/*
 * Holds notification state for the settings screen: whether permission was already requested,
 * whether the system allows notifications, and a signal asking the UI to request permission.
 * onNotificationPermissionRequest reads the stored requested flag and raises that signal, and the
 * UI clears it with onNotificationPermissionRequestHandled. setNotificationPermissionRequested
 * saves the requested flag and mirrors it in state. areNotificationsEnabled queries the system
 * each time it is called and tracks analytics only when the answer changes.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import analytics.Analytics
import usecases.GetNotificationPermissionAlreadyRequested
import usecases.SetNotificationPermissionRequested

class SettingsNotificationsViewModel(
    private val notificationManager: NotificationManagerCompat,
    private val getNotificationPermissionAlreadyRequested: GetNotificationPermissionAlreadyRequested,
    private val setNotificationPermissionRequested: SetNotificationPermissionRequested,
    private val analytics: Analytics,
    uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * notificationsAlreadyRequested defaults to true until the stored value arrives, and
     * areNotificationsEnabled defaults to false until the first system check.
     */
    data class NotificationsState(
        val notificationsAlreadyRequested: Boolean = true,
        val areNotificationsEnabled: Boolean = false,
        val requestNotificationPermissionRequested: Boolean = false,
    )

    private val _notificationsState = MutableStateFlow(NotificationsState())
    val notificationsState = _notificationsState.asStateFlow()

    /**
     * Each call launches a new collector, and every emitted value raises the request signal. An
     * error is swallowed and leaves the state unchanged.
     */
    private fun areNotificationsAlreadyRequested() {
        launch {
            getNotificationPermissionAlreadyRequested().catch {

            }.collect {
                _notificationsState.update { state ->
                    state.copy(
                        notificationsAlreadyRequested = it,
                        requestNotificationPermissionRequested = true,
                    )
                }
            }
        }
    }

    fun areNotificationsEnabled() {
        val notificationsAreEnabled = notificationManager.areNotificationsEnabled()
        // The event fires only when the value differs from the held one. With the default false, a
        // first check that finds notifications on tracks EVENT_NOTIFICATIONS_ON, while one that
        // finds them off tracks nothing.
        if (notificationsAreEnabled != _notificationsState.value.areNotificationsEnabled)
            analytics.track(
                if (notificationsAreEnabled) "EVENT_NOTIFICATIONS_ON" else "EVENT_NOTIFICATIONS_OFF"
            )
        _notificationsState.update {
            it.copy(
                areNotificationsEnabled = notificationsAreEnabled,
            )
        }
    }

    fun onNotificationPermissionRequest() {
        areNotificationsAlreadyRequested()
    }

    /**
     * Lowers the signal, so it is raised again only by a later emission from
     * areNotificationsAlreadyRequested.
     */
    fun onNotificationPermissionRequestHandled() {
        _notificationsState.update {
            it.copy(
                requestNotificationPermissionRequested = false
            )
        }
    }

    /**
     * Saves true through the use case and sets the same value in state directly, without waiting
     * for the stored flow.
     */
    fun setNotificationPermissionRequested(){
        setNotificationPermissionRequested.invoke(true)
        _notificationsState.update {
            it.copy(
                notificationsAlreadyRequested = true
            )
        }
    }

}
