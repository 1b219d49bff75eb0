package settings

import app.config2.SettingsRepository

/**
 * The patron's settings as the configuration last loaded gives them: whether recommendations are
 * shown.
 */
class GetSettingsUseCase(private val repository: SettingsRepository) {
    operator fun invoke(): Boolean = repository.getConfig().showRecommendations
}
