package app.di

import usecases.GetLocale
import app.config2.LocaleRepository

internal object ScopedLocaleAltServiceDefinition {
    /**
     * Builds the same GetLocale as ScopedPrimaryServiceDefinition; the second lambda argument is
     * unused.
     */
    val instance: (pz.a_2, mz.a_2) -> GetLocale = { scope, _ ->
        GetLocale(repository = scope.f(LocaleRepository::class, null, null))
    }
}
