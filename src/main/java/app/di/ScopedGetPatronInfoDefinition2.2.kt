/*
 * Creates a new GetPatronInfo each call, resolving its dependency from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

val ScopedGetPatronInfoDefinition: Scope.(ParametersHolder) -> GetPatronInfo = {
    GetPatronInfo(get())
}
