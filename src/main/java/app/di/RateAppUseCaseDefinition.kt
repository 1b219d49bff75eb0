/*
 * Builds a RateAppUseCase over the scope's RateAndRecommendRepository, the same binding that
 * RecommendAppUseCaseDefinition passes to its own use case.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.RateAndRecommendRepository
import rating.RateAppUseCase

internal class RateAppUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, RateAppUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): RateAppUseCase =
    RateAppUseCase(scope.get<RateAndRecommendRepository>(null, null))

  companion object {
    val instance = RateAppUseCaseDefinition()
  }
}
