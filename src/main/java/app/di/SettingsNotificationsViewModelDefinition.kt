/*
 * Builds a SettingsNotificationsViewModel from notificationManager,
 * getNotificationPermissionAlreadyRequested, notificationPermissionStore, analytics and appConfig,
 * all resolved from the Koin scope. The ParametersHolder is ignored, so each instance is
 * configured only by what the scope holds.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsNotificationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsNotificationsViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> SettingsNotificationsViewModel = { s, _ ->
        SettingsNotificationsViewModel(
            notificationManager = s.get(),
            getNotificationPermissionAlreadyRequested = s.get(),
            notificationPermissionStore = s.get(),
            analytics = s.get(),
            appConfig = s.get(),
        )
    }
}
