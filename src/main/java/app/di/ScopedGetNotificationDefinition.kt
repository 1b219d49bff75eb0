/*
 * Creates a GetNotification, resolving its one constructor argument from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetNotification

val ScopedGetNotificationDefinition: Scope.(ParametersHolder) -> GetNotification = {
    GetNotification(get())
}
