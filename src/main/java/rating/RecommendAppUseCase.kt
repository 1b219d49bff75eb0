package rating

import app.config2.RateAndRecommendRepository

/** The counters behind the prompt to recommend the app. */
class RecommendAppUseCase internal constructor(repository: RateAndRecommendRepository) : PromptUseCase(repository, false)
