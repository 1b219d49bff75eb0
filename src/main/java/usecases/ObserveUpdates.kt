/*
 * Streams Unit update signals from the settings repository for the given boolean argument.
 */
package usecases

import app.config2.SettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveUpdates(private val repository: SettingsRepository) {
    operator fun invoke(flag: Boolean): Flow<Unit> {
        return repository.observeUpdates(flag)
    }
}
