/*
 * Marks notifications read through the repository; the single-item invoke wraps its argument in a
 * list and delegates to markRead.
 */
package usecases

import app.config2.NotificationRepository
import app.model.Notification
import kotlinx.coroutines.flow.Flow

class MarkNotificationsRead(private val repository: NotificationRepository) {
    operator fun invoke(notification: Notification): Flow<Boolean> {
        return markRead(listOf(notification))
    }
    fun markRead(notifications: List<Notification>): Flow<Boolean> {
        return repository.markRead(notifications)
    }
}
