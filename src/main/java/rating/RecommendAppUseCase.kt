package rating

import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.flow.first

/** The patron recommended (shared) the app: the prompt to recommend it does not come up again. */
class RecommendAppUseCase internal constructor(private val repository: RateAndRecommendRepository) {

    suspend fun recommended() = repository.setUserWantsToRecommendApp(false).first()
}
