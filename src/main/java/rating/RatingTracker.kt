package rating

import app.config2.RateAndRecommendRepository

/** Counts the app starts and the titles opened towards the prompt to rate the app. */
class RatingTracker internal constructor(private val repository: RateAndRecommendRepository) {

    suspend fun appStarted() = repository.countAppStart(true)

    suspend fun titleOpened(recordId: String) = repository.countTitleOpened(recordId, true)
}
