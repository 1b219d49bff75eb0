/*
 * Builds GetPatronInfo from the scope's ClientLibraryRepository; the CareerPlan, Invitations and
 * More view model definitions all resolve this use case from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ClientLibraryRepository
import usecases.GetPatronInfo

internal class GetPatronInfoDefinition2 internal constructor() :
  Function2<Scope, ParametersHolder, GetPatronInfo> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetPatronInfo =
    GetPatronInfo(scope.get<ClientLibraryRepository>(null, null))

  companion object {
    val instance = GetPatronInfoDefinition2()
  }
}
