/*
 * Builds a GetNotificationCount use case for Koin, resolving its single constructor dependency
 * from the scope and ignoring parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetNotificationCount

internal object GetNotificationCountDefinition : Function2<Scope, ParametersHolder, GetNotificationCount> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNotificationCount {
        return GetNotificationCount(scope.get())
    }
}
