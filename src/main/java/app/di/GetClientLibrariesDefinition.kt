package app.di

import usecases.GetClientLibraries
import app.config2.ClientLibraryRepository

internal object GetClientLibrariesDefinition {
    /**
     * Each call builds a new GetClientLibraries from one lookup; the second argument is ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> GetClientLibraries = { scope, _ ->
        GetClientLibraries(repository = scope.f(ClientLibraryRepository::class, null, null))
    }
}
