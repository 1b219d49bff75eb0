/*
 * Holds, in instance, a Koin factory lambda that builds GetLocale over the scope's
 * LocaleRepository.
 */
package app.di

import usecases.GetLocale
import app.config2.LocaleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object is not itself a function; instance is what gets registered.
 */
internal object ScopedGetLocaleDefinition8 {
    /**
     * The named argument binds the resolved LocaleRepository to the repository parameter.
     */
    val instance: (Scope, ParametersHolder) -> GetLocale = { scope, _ ->
        GetLocale(repository = scope.get(LocaleRepository::class, null, null))
    }
}
