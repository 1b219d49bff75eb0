package ratings

import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.flow.first
import user.UserRepository

/** Whether the patron still wants the prompt to recommend the app, or said never. */
class RatingsUseCase internal constructor(
    private val userRepository: UserRepository,
    private val ratingRepository: RateAndRecommendRepository
) {

    suspend fun wantsIt(): Boolean = ratingRepository.getUserWantsToRecommendApp().first()

    suspend fun never() = ratingRepository.setUserWantsToRecommendApp(false).first()
}
