/*
 * Creates a SearchHistoryUseCase wired to a configClientRepository resolved by type from the Koin
 * scope, ignoring parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sq.SearchHistoryUseCase

internal object SearchHistoryUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> SearchHistoryUseCase = { s, _ ->
        SearchHistoryUseCase(
            configClientRepository = s.get(),
        )
    }
}
