/*
 * Produces GetNotificationsPage from one Koin-resolved dependency, leaving the parameters holder
 * unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetNotificationsPage

val ScopedGetNotificationsPageDefinition: Scope.(ParametersHolder) -> GetNotificationsPage = {
    GetNotificationsPage(get())
}
