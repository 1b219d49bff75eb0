package app.di

import usecases.GetPatronInfo
import app.config2.ProductsRepository

internal object ScopedTertiaryServiceDefinition {
    /**
     * Builds the same GetPatronInfo as ScopedPatronInfoServiceDefinition; the second argument is
     * unused.
     */
    val instance: (pz.a_2, mz.a_2) -> GetPatronInfo = { scope, _ ->
        GetPatronInfo(repository = scope.f(ProductsRepository::class, null, null))
    }
}
