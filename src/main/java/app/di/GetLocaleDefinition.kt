/*
 * Creates a GetLocale use case for Koin from one dependency resolved in the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

internal object GetLocaleDefinition : Function2<Scope, ParametersHolder, GetLocale> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocale {
        return GetLocale(scope.get())
    }
}
