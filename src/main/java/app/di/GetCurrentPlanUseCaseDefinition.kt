/*
 * Builds a GetCurrentPlanUseCase around the scope's SessionRepository; GetPlanUseCaseDefinition
 * resolves the same binding, so both use cases draw on one repository definition.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.SessionRepository
import plans.GetCurrentPlanUseCase

internal class GetCurrentPlanUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, GetCurrentPlanUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetCurrentPlanUseCase = GetCurrentPlanUseCase(scope.get<SessionRepository>(null, null))

  companion object {
    val instance = GetCurrentPlanUseCaseDefinition()
  }
}
