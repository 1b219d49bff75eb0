/*
 * Builds a ReaderBridge whose viewModel argument is the LocaleRepository resolved from the Koin
 * scope with no qualifier or parameters.
 */
package app.di

import dr.ReaderBridge
import app.config2.LocaleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryBridgeServiceDefinition {
    val instance: (Scope, ParametersHolder) -> ReaderBridge = { scope, _ ->
        ReaderBridge(viewModel = scope.get(LocaleRepository::class, null, null))
    }
}
