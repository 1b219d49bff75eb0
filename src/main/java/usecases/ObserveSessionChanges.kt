/*
 * Streams session-change signals from the flag repository as a flow of Unit events.
 */
package usecases

import app.config2.FlagRepository
import kotlinx.coroutines.flow.Flow

class ObserveSessionChanges(private val repository: FlagRepository) {
    operator fun invoke(): Flow<Unit> {
        return repository.observeSessionChanges()
    }
}
