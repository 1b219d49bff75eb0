package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import loans.LoansUseCase

internal object ScopedDefinitionX4 : Function2<Scope, ParametersHolder, LoansUseCase> {
    /**
     * LoansUseCase is constructed over MainRepository from the given scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): LoansUseCase = LoansUseCase(p1.get<MainRepository>())
}
