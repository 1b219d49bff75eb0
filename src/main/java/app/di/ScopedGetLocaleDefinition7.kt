/*
 * Koin factory that builds GetLocale over the scope's MainRepository, resolved on each call;
 * parameters are ignored.
 */
package app.di

import app.config2.MainRepository
import usecases.GetLocale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetLocaleDefinition7 : Function2<Scope, ParametersHolder, GetLocale> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLocale = GetLocale(scope.get<MainRepository>())
}
