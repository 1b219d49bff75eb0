package rating

import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.flow.first

/**
 * The counters behind the prompt to rate the app: app starts and titles opened since the prompt
 * last came up, and whether the patron still wants it.
 */
class RateAppUseCase internal constructor(private val repository: RateAndRecommendRepository) {

    fun isEnabled(): Boolean = repository.isRateAppEnabled()

    suspend fun getAppStarts(): Int = repository.getAppStarts(true).first()

    suspend fun setAppStarts(value: Int) = repository.setAppStarts(value, true).first()

    suspend fun getResourcesOpened(): List<String> = repository.getResourcesOpened(true).first().toIdList()

    suspend fun setResourcesOpened(ids: List<String>) = repository.setResourcesOpened(ids.joinToString(","), true).first()

    suspend fun userWantsIt(): Boolean = repository.getUserWantsToRateApp().first()

    suspend fun setUserWantsIt(value: Boolean) = repository.setUserWantsToRateApp(value).first()
}

internal fun String.toIdList(): List<String> = split(",").filter { it.isNotEmpty() }
