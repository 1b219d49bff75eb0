/*
 * Streams the notification count from the notification repository as a flow of integers.
 */
package usecases

import app.config2.NotificationRepository
import kotlinx.coroutines.flow.Flow

class GetNotificationCount(private val repository: NotificationRepository) {
    operator fun invoke(): Flow<Int> {
        return repository.getNotificationCount()
    }
}
