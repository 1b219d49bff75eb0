package language

import app.config2.SettingsRepository

/**
 * The code of the language the patron chose (the locale the app sends to the server).
 */
class GetCurrentLanguageCode(private val repository: SettingsRepository) {
    operator fun invoke(): String = repository.getLocale()
}
