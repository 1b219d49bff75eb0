package usecases

import app.config2.NotificationRepository

/**
 * Records whether the app has asked for the permission to post notifications.
 */
class SetNotificationPermissionRequested(private val repository: NotificationRepository) {
    operator fun invoke(requested: Boolean) = repository.setPermissionRequested(requested)
}
