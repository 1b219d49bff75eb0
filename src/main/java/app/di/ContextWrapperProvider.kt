/*
 * Creates a WebCookieManager around the application's base context each time Koin calls this
 * provider; the parameters are not used.
 */
package app.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ralvorio.WebCookieManager

internal object ContextWrapperProvider : (Scope, ParametersHolder) -> WebCookieManager {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        WebCookieManager(scope.androidApplication().baseContext)
}
