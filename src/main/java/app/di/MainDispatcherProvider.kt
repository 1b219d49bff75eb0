package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores params and returns whatever Dispatchers.Main gives back, typed as CoroutineDispatcher.
 */
internal object MainDispatcherProvider : (Scope, ParametersHolder) -> CoroutineDispatcher {
    override fun invoke(scope: Scope, params: ParametersHolder) = Dispatchers.Main
}
