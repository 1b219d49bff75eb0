package rating

import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.flow.first

/**
 * The counters behind a prompt about the app (rate it, or recommend it): app starts and titles
 * opened since the prompt last came up, and whether the patron still wants it.
 */
abstract class PromptUseCase internal constructor(
    private val repository: RateAndRecommendRepository,
    private val isRate: Boolean
) {

    fun isEnabled(): Boolean = if (isRate) repository.isRateAppEnabled() else repository.isRecommendAppEnabled()

    suspend fun getAppStarts(): Int = repository.getAppStarts(isRate).first()

    suspend fun setAppStarts(value: Int) = repository.setAppStarts(value, isRate).first()

    suspend fun getResourcesOpened(): List<String> =
        repository.getResourcesOpened(isRate).first().split(",").filter { it.isNotEmpty() }

    suspend fun setResourcesOpened(ids: List<String>) = repository.setResourcesOpened(ids.joinToString(","), isRate).first()

    suspend fun userWantsIt(): Boolean =
        (if (isRate) repository.getUserWantsToRateApp() else repository.getUserWantsToRecommendApp()).first()

    suspend fun setUserWantsIt(value: Boolean) =
        (if (isRate) repository.setUserWantsToRateApp(value) else repository.setUserWantsToRecommendApp(value)).first()
}
