/*
 * Creates a GetLocale use case from the scope's ContentRepository binding, the same binding
 * GetPagedItemsUseCaseDefinition2 resolves for paged items.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ContentRepository
import usecases.GetLocale

internal class GetLocaleDefinition2 internal constructor() :
  Function2<Scope, ParametersHolder, GetLocale> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetLocale =
    GetLocale(scope.get<ContentRepository>(null, null))

  companion object {
    val instance = GetLocaleDefinition2()
  }
}
