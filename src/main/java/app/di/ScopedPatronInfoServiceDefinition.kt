package app.di

import usecases.GetPatronInfo
import app.config2.ProductsRepository

internal object ScopedPatronInfoServiceDefinition {
    /**
     * Each call builds a new GetPatronInfo from a ProductsRepository lookup; the second argument
     * is unused.
     */
    val instance: (pz.a_2, mz.a_2) -> GetPatronInfo = { scope, _ ->
        GetPatronInfo(repository = scope.f(ProductsRepository::class, null, null))
    }
}
