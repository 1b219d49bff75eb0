package ir

import app.config2.RateAndRecommendRepository
import rating.restartCount

/** The prompt to recommend the app came up: its count starts again. */
class NotificationStore internal constructor(private val rateAndRecommend: RateAndRecommendRepository) {

    suspend fun restartCount() = rateAndRecommend.restartCount(false)
}
