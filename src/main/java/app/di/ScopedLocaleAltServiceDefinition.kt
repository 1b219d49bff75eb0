package app.di

import usecases.GetLocale
import app.config2.LocaleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedLocaleAltServiceDefinition {
    /**
     * Builds the same GetLocale as ScopedGetLocaleDefinition8; the second lambda argument is
     * unused.
     */
    val instance: (Scope, ParametersHolder) -> GetLocale = { scope, _ ->
        GetLocale(repository = scope.get(LocaleRepository::class, null, null))
    }
}
