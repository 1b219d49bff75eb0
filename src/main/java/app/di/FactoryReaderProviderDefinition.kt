/*
 * Holds in instance a lambda shaped like a Koin definition, which resolves ReaderRepository from
 * the scope and passes it as viewModel to ReaderProvider.
 */
package app.di

import oq.ReaderProvider
import app.config2.ReaderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryReaderProviderDefinition {
    val instance: (Scope, ParametersHolder) -> ReaderProvider = { scope, _ ->
        ReaderProvider(viewModel = scope.get(ReaderRepository::class, null, null))
    }
}
