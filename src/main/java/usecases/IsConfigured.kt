/*
 * Reports whether the config client repository considers its local data valid.
 */
package usecases

import app.config2.ConfigClientRepository

class IsConfigured(private val repository: ConfigClientRepository) {
    fun isConfigured(): Boolean {
        return repository.isLocalDataValid()
    }
}
