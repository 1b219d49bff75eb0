/*
 * Launches the notification permission request when the settings view model asks for it, unless
 * the permission was already requested.
 */
package velvitro.reader_kotlin.ui.main

import android.Manifest
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsNotificationsViewModel

class PermissionStateCollector(
    private val activity: MainActivity
) : FlowCollector<SettingsNotificationsViewModel.NotificationsState> {

    override suspend fun emit(value: SettingsNotificationsViewModel.NotificationsState) {
        handlePermissionState(value)
    }

    private suspend fun handlePermissionState(state: SettingsNotificationsViewModel.NotificationsState) {
        // The handled callback runs whether or not the launcher fired, so a request made while
        // notificationsAlreadyRequested is true is cleared without prompting.
        if (state.requestNotificationPermissionRequested) {
            if (!state.notificationsAlreadyRequested) {
                // The result goes to whatever callback the activity registered for
                // notificationPermissionLauncher.
                activity.notificationPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }

            activity.settingsNotificationsViewModel.onNotificationPermissionRequestHandled()
        }
    }
}
