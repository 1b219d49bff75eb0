package app.di

import app.config2.MainRepository
import suggestions.SuggestionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionX1 : Function2<Scope, ParametersHolder, SuggestionsRepository> {
    /**
     * SuggestionsRepository takes MainRepository, resolved from the scope, as its only dependency.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SuggestionsRepository = SuggestionsRepository(p1.get<MainRepository>())
}
