/*
 * Passes a list of notification ids to the notification repository and returns its flow of string
 * lists.
 */
package usecases

import app.config2.NotificationRepository
import kotlinx.coroutines.flow.Flow

class GetNotificationsByIds(private val repository: NotificationRepository) {
    operator fun invoke(notificationIds: List<String>): Flow<List<String>> {
        return repository.getNotificationsByIds(notificationIds)
    }
}
