package rating

import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.flow.first

/** The patron rated the app: the prompt to rate it does not come up again. */
class RateAppUseCase internal constructor(private val repository: RateAndRecommendRepository) {

    suspend fun rated() = repository.setUserWantsToRateApp(false).first()
}
