package recommend

import app.config2.RateAndRecommendRepository
import rating.appStarts
import rating.titlesOpened

/** The patron's counts towards the prompt to recommend the app, read afresh on each call. */
class GetUserDataEveryTimeNeeded internal constructor(private val repository: RateAndRecommendRepository) {

    suspend fun appStarts(): Int = repository.appStarts(false)

    suspend fun titlesOpened(): Int = repository.titlesOpened(false).size
}
