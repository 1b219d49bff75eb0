package app.di

import app.config2.MainRepository
import bookshelf.usecases.GetRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionX0 : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    /**
     * GetRecordUseCase over MainRepository; each invocation constructs a new use case.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordUseCase = GetRecordUseCase(p1.get<MainRepository>())
}
