/*
 * Wraps the scope's SessionRepository in a GetPlanUseCase, the same way
 * GetCurrentPlanUseCaseDefinition builds its use case from that binding.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.SessionRepository
import plans.GetPlanUseCase

internal class GetPlanUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, GetPlanUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetPlanUseCase = GetPlanUseCase(scope.get<SessionRepository>(null, null))

  companion object {
    val instance = GetPlanUseCaseDefinition()
  }
}
