/*
 * Koin factory that builds ClearCache over the scope's CacheRepository, looking the repository up
 * again on every call.
 */
package app.di

import app.config2.CacheRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ClearCache

internal object ScopedClearCacheDefinition : Function2<Scope, ParametersHolder, ClearCache> {
	override fun invoke(scope: Scope, params: ParametersHolder): ClearCache {
		return ClearCache(scope.get<CacheRepository>()
		)
	}
}
