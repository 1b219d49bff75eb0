/*
 * Provider lambda that builds GetLocale over the CoreRepository resolved from the given scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CoreRepository
import usecases.GetLocale

internal val ScopedGetLocaleProvider2 : (Scope,ParametersHolder)->GetLocale = { s, _ ->
    GetLocale(s.get(CoreRepository::class))
}
