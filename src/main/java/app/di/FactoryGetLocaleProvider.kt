/*
 * Makes a new GetLocale from the unqualified MainRepository in the scope, leaving params unread.
 * GetLocaleFactory builds the same type from VelvitroRepository instead.
 */
package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

internal object FactoryGetLocaleProvider : (Scope, ParametersHolder) -> GetLocale {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetLocale(scope.get<MainRepository>(MainRepository::class, null, null))
}
