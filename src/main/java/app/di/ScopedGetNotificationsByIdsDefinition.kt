/*
 * Creates a GetNotificationsByIds use case; its one dependency is resolved from the Koin scope by
 * inferred type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetNotificationsByIds

internal fun Scope.ScopedGetNotificationsByIdsDefinition(params: ParametersHolder): GetNotificationsByIds {
    return GetNotificationsByIds(
        get()
    )
}
