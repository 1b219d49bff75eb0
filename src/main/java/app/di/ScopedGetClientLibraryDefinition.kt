/*
 * Constructs GetClientLibrary with its one dependency resolved from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetClientLibrary

val ScopedGetClientLibraryDefinition: Scope.(ParametersHolder) -> GetClientLibrary = {
    GetClientLibrary(get())
}
