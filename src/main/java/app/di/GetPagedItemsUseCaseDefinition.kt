/*
 * Builds a GetPagedItemsUseCase for Koin, resolving its single repository dependency from the
 * scope and ignoring parameters.
 */
package app.di

import app.feed.usecases.GetPagedItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPagedItemsUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> GetPagedItemsUseCase = { s, _ ->
        GetPagedItemsUseCase(
            repository = s.get(),
        )
    }
}
