/*
 * Returns the settings repository's Configuration2 object synchronously, with no flow involved.
 */
package usecases

import app.config.Configuration2
import app.config2.SettingsRepository

class GetPatronInfo(private val repository: SettingsRepository) {
    operator fun invoke(): Configuration2 {
        return repository.getConfig()
    }
}
