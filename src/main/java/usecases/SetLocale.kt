/*
 * Stores a locale string in the settings repository; returns nothing.
 */
package usecases

import app.config2.SettingsRepository

class SetLocale(private val repository: SettingsRepository) {
    fun setLocale(value: String) {
        repository.setLocale(value)
    }
}
