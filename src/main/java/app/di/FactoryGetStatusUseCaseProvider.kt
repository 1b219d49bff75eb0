/*
 * Creates GetStatusUseCase around the MainRepository looked up in the scope with null qualifier
 * and parameters; params is not consulted.
 */
package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import status.GetStatusUseCase

internal object FactoryGetStatusUseCaseProvider : (Scope, ParametersHolder) -> GetStatusUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetStatusUseCase(scope.get<MainRepository>(MainRepository::class, null, null))
}
