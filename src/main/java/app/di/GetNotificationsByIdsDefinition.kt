/*
 * Builds a GetNotificationsByIds use case for Koin from one scope-resolved dependency.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetNotificationsByIds

internal object GetNotificationsByIdsDefinition : Function2<Scope, ParametersHolder, usecases.GetNotificationsByIds> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNotificationsByIds {
        // The type get() resolves is inferred from the constructor parameter, and Koin throws if
        // it has no definition.
        return usecases.GetNotificationsByIds(scope.get())
    }
}
