package rating

import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.flow.first

/**
 * The counters behind the prompt to recommend the app: app starts and titles opened since the
 * prompt last came up, and whether the patron still wants it.
 */
class RecommendAppUseCase internal constructor(private val repository: RateAndRecommendRepository) {

    fun isEnabled(): Boolean = repository.isRecommendAppEnabled()

    suspend fun getAppStarts(): Int = repository.getAppStarts(false).first()

    suspend fun setAppStarts(value: Int) = repository.setAppStarts(value, false).first()

    suspend fun getResourcesOpened(): List<String> = repository.getResourcesOpened(false).first().toIdList()

    suspend fun setResourcesOpened(ids: List<String>) = repository.setResourcesOpened(ids.joinToString(","), false).first()

    suspend fun userWantsIt(): Boolean = repository.getUserWantsToRecommendApp().first()

    suspend fun setUserWantsIt(value: Boolean) = repository.setUserWantsToRecommendApp(value).first()
}
