package messages

import app.config2.NotificationRepository
import kotlinx.coroutines.flow.Flow

/**
 * How many of the library's messages to the patron are unread.
 */
class ObserveMessagesUseCase(private val repository: NotificationRepository) {
    operator fun invoke(): Flow<Int> = repository.getNotificationCount()
}
