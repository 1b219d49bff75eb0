/*
 * Builds a SecondaryRepository whose dao is the scope's LocaleRepository, resolved with a null
 * qualifier so that only the default LocaleRepository definition is used.
 */
package app.di

import app.config2.LocaleRepository
import rq.SecondaryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSecondaryServiceDefinition {
    val instance: (Scope, ParametersHolder) -> SecondaryRepository = { scope, _ ->
        SecondaryRepository(dao = scope.get(LocaleRepository::class, null, null))
    }
}
