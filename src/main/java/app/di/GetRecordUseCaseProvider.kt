/*
 * Private to this file, it builds GetRecordUseCase from the scope's unqualified MainRepository, as
 * FactoryGetRecordUseCaseDefinition does; params is ignored.
 */
package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import bookshelf.usecases.GetRecordUseCase

private object GetRecordUseCaseProvider : (Scope, ParametersHolder) -> GetRecordUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetRecordUseCase(scope.get<MainRepository>(MainRepository::class, null, null))
}
