package app.di

import cr.ConfigUseCase
import app.config2.ClientLibraryRepository

internal object FactoryConfigServiceDefinition {
    /**
     * Each call builds a new ConfigUseCase from a ClientLibraryRepository lookup; the second
     * argument is unused.
     */
    val instance: (pz.a_2, mz.a_2) -> ConfigUseCase = { scope, _ ->
        ConfigUseCase(prefsContract = scope.f(ClientLibraryRepository::class, null, null))
    }
}
