package rating

import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.flow.first

/** Whether the patron still wants the prompt to rate the app, or said never. */
class RatingPreferences internal constructor(private val repository: RateAndRecommendRepository) {

    suspend fun wantsIt(): Boolean = repository.getUserWantsToRateApp().first()

    suspend fun never() = repository.setUserWantsToRateApp(false).first()
}
