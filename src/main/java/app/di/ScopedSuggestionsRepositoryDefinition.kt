/*
 * Koin factory that builds a SuggestionsRepository over the MainRepository resolved from the
 * scope; parameters are ignored.
 */
package app.di

import app.config2.MainRepository
import suggestions.SuggestionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSuggestionsRepositoryDefinition : Function2<Scope, ParametersHolder, SuggestionsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SuggestionsRepository = SuggestionsRepository(scope.get<MainRepository>())
}
