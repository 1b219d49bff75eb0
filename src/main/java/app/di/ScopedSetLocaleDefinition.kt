/*
 * Creates a SetLocale use case with one dependency resolved from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.SetLocale

internal fun Scope.ScopedSetLocaleDefinition(params: ParametersHolder): SetLocale {
    return SetLocale(
         get()
    )
}
