/*
 * Holds, in instance, a Koin factory lambda that builds GetPatronInfo over the scope's
 * ProductsRepository.
 */
package app.di

import usecases.GetPatronInfo
import app.config2.ProductsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only instance is a function; this object is what holds it.
 */
internal object ScopedGetPatronInfoDefinition4 {
    val instance: (Scope, ParametersHolder) -> GetPatronInfo = { scope, _ ->
        GetPatronInfo(repository = scope.get(ProductsRepository::class, null, null))
    }
}
