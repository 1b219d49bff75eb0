/*
 * Builds a ClientFactory for Koin, passing it the custom_dns_okhttp boolean resource read from the
 * application's resources on each invocation.
 */
package app.di

import es.velvitro.secdigilib.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ralvorio.ClientFactory

internal object OkHttpDnsProvider : (Scope, ParametersHolder) -> ClientFactory {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ClientFactory(scope.androidApplication().resources.getBoolean(R.bool.custom_dns_okhttp))
}
