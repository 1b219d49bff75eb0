package rating

import app.config2.RateAndRecommendRepository

/** The counters behind the prompt to rate the app. */
class RateAppUseCase internal constructor(repository: RateAndRecommendRepository) : PromptUseCase(repository, true)
