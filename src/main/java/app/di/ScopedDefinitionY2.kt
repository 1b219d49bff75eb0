package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import token.TokenUseCase

internal object ScopedDefinitionY2 : Function2<Scope, ParametersHolder, TokenUseCase> {
    /**
     * TokenUseCase takes MainRepository as its single dependency from the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): TokenUseCase = TokenUseCase(p1.get<MainRepository>())
}
