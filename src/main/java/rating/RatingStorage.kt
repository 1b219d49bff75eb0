package rating

import app.config2.RateAndRecommendRepository

/** The counts stored towards the prompt to rate the app. */
class RatingStorage internal constructor(private val repository: RateAndRecommendRepository) {

    suspend fun appStarts(): Int = repository.appStarts(true)

    suspend fun titlesOpened(): Int = repository.titlesOpened(true).size
}
