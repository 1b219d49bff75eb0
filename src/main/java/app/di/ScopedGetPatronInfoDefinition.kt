/*
 * Creates a GetPatronInfo use case with its single dependency resolved from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal fun Scope.ScopedGetPatronInfoDefinition(params: ParametersHolder): GetPatronInfo {
    return GetPatronInfo(
        get()
    )
}
