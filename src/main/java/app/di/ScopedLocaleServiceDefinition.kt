package app.di

import usecases.GetLocale
import app.config2.LocaleRepository

internal object ScopedLocaleServiceDefinition {
    /**
     * Builds the same GetLocale as ScopedLocaleAltServiceDefinition; the second argument is
     * ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> GetLocale = { scope, _ ->
        GetLocale(repository = scope.f(LocaleRepository::class, null, null))
    }
}
