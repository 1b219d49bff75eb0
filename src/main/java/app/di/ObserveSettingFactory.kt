/*
 * Builds a fresh ObserveSetting on the LibraryRepository that the scope resolves without qualifier
 * or parameters; the ParametersHolder argument is not consulted.
 */
package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ObserveSetting

internal object ObserveSettingFactory : Function2<Scope, ParametersHolder, ObserveSetting> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveSetting {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return ObserveSetting(repository)
    }
}
