/*
 * Creates a NotificationStore whose rateAndRecommend dependency is resolved from the Koin scope;
 * parameters are ignored.
 */
package app.di

import ir.NotificationStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationStoreDefinition {
    val instance: (Scope, ParametersHolder) -> NotificationStore = { s, _ ->
        NotificationStore(
            rateAndRecommend = s.get(),
        )
    }
}
