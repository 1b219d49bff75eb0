package app.di

import nr.ReaderHolder
import app.config2.LocaleRepository

internal object ScopedHolderServiceDefinition {
    /**
     * Each call builds a new ReaderHolder from one LocaleRepository lookup; the second argument is
     * ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> ReaderHolder = { scope, _ ->
        ReaderHolder(repository = scope.f(LocaleRepository::class, null, null))
    }
}
