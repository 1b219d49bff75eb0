/*
 * Requests notifications between start and end from the notification repository, returning them as
 * a flow of lists.
 */
package usecases

import app.config2.NotificationRepository
import app.model.Notification
import kotlinx.coroutines.flow.Flow

class GetNotificationsRange(private val repository: NotificationRepository) {
    operator fun invoke(start: Int, end: Int): Flow<List<Notification>> {
        return repository.getNotificationsRange(start, end)
    }
}
