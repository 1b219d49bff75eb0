/*
 * Builds GetPatronInfo exactly as the other GetPatronInfo definition does, with one scope-resolved
 * dependency.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal fun Scope.ScopedGetPatronInfoDefinition2(params: ParametersHolder): GetPatronInfo {
    return GetPatronInfo(
        get()
    )
}
