package rating

import app.config2.RateAndRecommendRepository

/** The prompt to rate the app came up: its count starts again. */
class RateRepository internal constructor(private val repository: RateAndRecommendRepository) {

    suspend fun restartCount() = repository.restartCount(true)
}
