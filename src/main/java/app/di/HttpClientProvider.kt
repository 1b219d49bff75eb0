/*
 * Creates an HttpClient from the application's base context each time Koin calls this provider,
 * ignoring its parameters.
 */
package app.di

import http.HttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientProvider : (Scope, ParametersHolder) -> HttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        HttpClient(scope.androidApplication().baseContext)
}
