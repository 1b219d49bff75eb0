/*
 * Builds a ReaderHolder over the scope's LocaleRepository, the same repository type that sibling
 * definitions pass to ReaderBridge, SecondaryRepository and GetLocale.
 */
package app.di

import nr.ReaderHolder
import app.config2.LocaleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedHolderServiceDefinition {
    val instance: (Scope, ParametersHolder) -> ReaderHolder = { scope, _ ->
        ReaderHolder(repository = scope.get(LocaleRepository::class, null, null))
    }
}
