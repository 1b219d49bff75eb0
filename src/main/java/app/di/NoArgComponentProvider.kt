/*
 * Hands Koin a new AnalyticsConfig from its no-argument constructor on every invocation, with no
 * lookups from the scope.
 */
package app.di

import analytics.AnalyticsConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoArgComponentProvider : (Scope, ParametersHolder) -> AnalyticsConfig {
    override fun invoke(scope: Scope, params: ParametersHolder) = AnalyticsConfig()
}
