/*
 * Creates a GetPagedItemsUseCase whose contentRepository argument, passed by name, comes from the
 * scope's unqualified ContentRepository binding; every invocation builds a new use case.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ContentRepository
import app.feed.usecases.GetPagedItemsUseCase

internal class GetPagedItemsUseCaseDefinition2 internal constructor() :
  Function2<Scope, ParametersHolder, GetPagedItemsUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetPagedItemsUseCase =
    GetPagedItemsUseCase(contentRepository = scope.get<ContentRepository>(null, null))

  companion object {
    val instance = GetPagedItemsUseCaseDefinition2()
  }
}
