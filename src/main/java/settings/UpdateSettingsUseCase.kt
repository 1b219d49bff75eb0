package settings

import app.config2.SettingsRepository

/**
 * Keeps a setting the server saved in the stored configuration, so the settings show it again.
 */
class UpdateSettingsUseCase(private val repository: SettingsRepository) {
    operator fun invoke(showRecommendations: Boolean) =
        repository.storeConfig(repository.getConfig().copy(showRecommendations = showRecommendations))
}
