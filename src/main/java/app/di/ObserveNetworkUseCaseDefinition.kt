/*
 * Creates an ObserveNetworkUseCase over the scope's ConfigClientRepository. The SyncScheduler and
 * PostPatronsConfigLocale definitions also resolve that type, and ConfigClientRepositoryDefinition
 * constructs it.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ConfigClientRepository
import startup.ObserveNetworkUseCase

internal class ObserveNetworkUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, ObserveNetworkUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): ObserveNetworkUseCase = ObserveNetworkUseCase(scope.get<ConfigClientRepository>(null, null))

  companion object {
    val instance = ObserveNetworkUseCaseDefinition()
  }
}
