package app.di

import dr.ReaderBridge
import app.config2.LocaleRepository

internal object FactoryBridgeServiceDefinition {
    /**
     * Each call builds a new ReaderBridge from a LocaleRepository lookup; the second argument is
     * unused.
     */
    val instance: (pz.a_2, mz.a_2) -> ReaderBridge = { scope, _ ->
        ReaderBridge(viewModel = scope.f(LocaleRepository::class, null, null))
    }
}
