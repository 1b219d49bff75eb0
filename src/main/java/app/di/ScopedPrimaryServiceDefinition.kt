package app.di

import usecases.GetLocale
import app.config2.LocaleRepository

/**
 * Builds the same GetLocale as ScopedLocaleServiceDefinition; the second lambda argument is
 * unused.
 */
internal object ScopedPrimaryServiceDefinition {
    val instance: (pz.a_2, mz.a_2) -> GetLocale = { scope, _ ->
        GetLocale(repository = scope.f(LocaleRepository::class, null, null))
    }
}
