/*
 * Wraps the scope's RateAndRecommendRepository in a RecommendAppUseCase; RateAppUseCaseDefinition
 * resolves that same binding for rating.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.RateAndRecommendRepository
import rating.RecommendAppUseCase

internal class RecommendAppUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, RecommendAppUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): RecommendAppUseCase =
    RecommendAppUseCase(scope.get<RateAndRecommendRepository>(null, null))

  companion object {
    val instance = RecommendAppUseCaseDefinition()
  }
}
