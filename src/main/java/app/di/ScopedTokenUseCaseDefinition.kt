/*
 * Koin factory that builds TokenUseCase over the MainRepository resolved from the scope;
 * parameters are ignored.
 */
package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import token.TokenUseCase

internal object ScopedTokenUseCaseDefinition : Function2<Scope, ParametersHolder, TokenUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): TokenUseCase = TokenUseCase(scope.get<MainRepository>())
}
