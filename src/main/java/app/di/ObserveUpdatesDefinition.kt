/*
 * Wraps the scope's ClientLibraryRepository in an ObserveUpdates use case;
 * GetPatronInfoDefinition2 draws on the same repository binding for patron data.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ClientLibraryRepository
import usecases.ObserveUpdates

internal class ObserveUpdatesDefinition internal constructor() :
  Function2<Scope, ParametersHolder, ObserveUpdates> {
  override fun invoke(scope: Scope, it: ParametersHolder): ObserveUpdates =
    ObserveUpdates(scope.get<ClientLibraryRepository>(null, null))

  companion object {
    val instance = ObserveUpdatesDefinition()
  }
}
