/*
 * Builds GetClientLibrary around the LibraryRepository resolved from the scope with null qualifier
 * and parameters; the incoming params are ignored.
 */
package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetClientLibrary

internal object FactoryGetClientLibraryProvider : (Scope, ParametersHolder) -> GetClientLibrary {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetClientLibrary(scope.get<LibraryRepository>(LibraryRepository::class, null, null))
}
