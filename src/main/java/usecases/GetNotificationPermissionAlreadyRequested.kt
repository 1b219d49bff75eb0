/*
 * Wraps the repository's permission-requested check in a flow that emits one boolean per
 * collection.
 */
package usecases

import app.config2.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNotificationPermissionAlreadyRequested(private val repository: NotificationRepository) {

    operator fun invoke(): Flow<Boolean> = flow {
        emit(repository.isPermissionRequested())
    }
}
