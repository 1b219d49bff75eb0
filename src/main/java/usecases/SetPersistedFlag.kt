/*
 * Writes a persisted boolean flag through the settings repository's setPersistedFlag.
 */
package usecases

import app.config2.SettingsRepository

class SetPersistedFlag(private val repository: SettingsRepository) {
    fun apply(flag: Boolean) {
        repository.setPersistedFlag(flag)
    }
}
