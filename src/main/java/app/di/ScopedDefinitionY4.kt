package app.di

import app.config2.MainRepository
import bookshelf.usecases.GetRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionY4 : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    /**
     * GetRecordUseCase built the same way as in FactoryDefinitionX0, from MainRepository.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordUseCase = GetRecordUseCase(p1.get<MainRepository>())
}
