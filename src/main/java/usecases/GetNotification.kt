package usecases

import app.config2.HoldRepository
import app.model.Hold
import kotlinx.coroutines.flow.Flow

/**
 * Wraps the hold repository lookup for a single hold by id, and its cancelling.
 */
class GetNotification(private val repository: HoldRepository) {
    operator fun invoke(id: String): Flow<Hold> {
        return repository.getHold(id)
    }

    /** Cancels the hold: the hold as it was. */
    fun cancel(id: String): Flow<Hold> = repository.cancelHold(id)
}
