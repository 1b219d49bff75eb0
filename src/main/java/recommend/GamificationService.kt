package recommend

import app.config2.RateAndRecommendRepository
import rating.countAppStart
import rating.countTitleOpened

/** Counts the app starts and the titles opened towards the prompt to recommend the app. */
class GamificationService internal constructor(private val repository: RateAndRecommendRepository) {

    suspend fun appStarted() = repository.countAppStart(false)

    suspend fun titleOpened(recordId: String) = repository.countTitleOpened(recordId, false)
}
