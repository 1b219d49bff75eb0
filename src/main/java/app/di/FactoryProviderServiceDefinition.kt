package app.di

import oq.ReaderProvider
import app.config2.ReaderRepository

internal object FactoryProviderServiceDefinition {
    /**
     * Each call builds a new ReaderProvider from a ReaderRepository lookup; the second argument is
     * ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> ReaderProvider = { scope, _ ->
        ReaderProvider(viewModel = scope.f(ReaderRepository::class, null, null))
    }
}
