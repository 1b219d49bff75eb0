/*
 * Koin factory that builds LoansUseCase over the MainRepository resolved from the scope;
 * parameters are ignored.
 */
package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import loans.LoansUseCase

internal object ScopedLoansUseCaseDefinition : Function2<Scope, ParametersHolder, LoansUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoansUseCase = LoansUseCase(scope.get<MainRepository>())
}
