/*
 * Builds a GetRecordUseCase over the MainRepository that the scope resolves by reified type;
 * params is ignored.
 */
package app.di

import app.config2.MainRepository
import bookshelf.usecases.GetRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryGetRecordUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetRecordUseCase = GetRecordUseCase(scope.get<MainRepository>())
}
