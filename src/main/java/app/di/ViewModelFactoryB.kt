/*
 * Builds the ViewModelFactory for Koin by resolving a ScreenRepository from the same scope and
 * passing it to the constructor.
 */
package app.di

import app.config2.ScreenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodels.ViewModelFactory

internal object ViewModelFactoryB : (Scope, ParametersHolder) -> ViewModelFactory {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ViewModelFactory(scope.get<ScreenRepository>(ScreenRepository::class, null, null))
}
