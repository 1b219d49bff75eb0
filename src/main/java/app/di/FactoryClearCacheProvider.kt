/*
 * Returns a fresh ClearCache built on the unqualified ConfigRepository from the scope; the
 * parameters holder is not consulted.
 */
package app.di

import app.config2.ConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ClearCache

internal object FactoryClearCacheProvider : (Scope, ParametersHolder) -> ClearCache {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ClearCache(scope.get<ConfigRepository>(ConfigRepository::class, null, null))
}
