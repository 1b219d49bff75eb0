/*
 * Builds GetLocale over the scope's LocaleRepository in exactly the same way as
 * ScopedLocaleAltServiceDefinition; the two lambdas construct GetLocale identically.
 */
package app.di

import usecases.GetLocale
import app.config2.LocaleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedLocaleServiceDefinition {
    val instance: (Scope, ParametersHolder) -> GetLocale = { scope, _ ->
        GetLocale(repository = scope.get(LocaleRepository::class, null, null))
    }
}
