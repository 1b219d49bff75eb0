/*
 * Wraps the application's base context in a new ContextHolder whenever Koin invokes this provider,
 * ignoring any passed parameters.
 */
package app.di

import appcontext.ContextHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextProviderA : (Scope, ParametersHolder) -> ContextHolder {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ContextHolder(scope.androidApplication().baseContext)
}
