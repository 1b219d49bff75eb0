/*
 * Streams a boolean setting from the settings repository, given a boolean argument.
 */
package usecases

import app.config2.SettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveSetting(private val repository: SettingsRepository) {
    operator fun invoke(flag: Boolean): Flow<Boolean>{
        return repository.observeSetting(flag)
    }
}
