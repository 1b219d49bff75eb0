package app.di

import app.config2.MainRepository
import bookshelf.usecases.GetRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetRecordUseCaseDefinition2 : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    /**
     * GetRecordUseCase built the same way as in FactoryGetRecordUseCaseDefinition, from MainRepository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetRecordUseCase = GetRecordUseCase(scope.get<MainRepository>())
}
