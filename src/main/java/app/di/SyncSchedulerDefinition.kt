/*
 * Creates a SyncScheduler whose configClientRepository parameter, passed by name, comes from the
 * scope's unqualified ConfigClientRepository binding.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ConfigClientRepository
import sync.SyncScheduler

internal class SyncSchedulerDefinition internal constructor() :
  Function2<Scope, ParametersHolder, SyncScheduler> {
  override fun invoke(scope: Scope, it: ParametersHolder): SyncScheduler = SyncScheduler(
        configClientRepository = scope.get<ConfigClientRepository>(null, null),
      )

  companion object {
    val instance = SyncSchedulerDefinition()
  }
}
