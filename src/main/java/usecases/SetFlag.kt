/*
 * Writes a boolean flag to the settings repository without returning anything.
 */
package usecases

import app.config2.SettingsRepository

class SetFlag(private val repository: SettingsRepository) {
    fun apply(flag: Boolean) {
        repository.setFlag(flag)
    }

}
