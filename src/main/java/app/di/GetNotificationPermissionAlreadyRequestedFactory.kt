/*
 * mainModule registers this object with factory next to the NotificationRepository single it
 * resolves. Every get therefore builds a new GetNotificationPermissionAlreadyRequested, while all
 * of them share that one repository instance.
 */
package app.di

import app.config2.NotificationRepository as ProgressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetNotificationPermissionAlreadyRequested

/**
 * Returns GetNotificationPermissionAlreadyRequested backed by ProgressRepository, resolved with no
 * qualifier; injection parameters are ignored.
 */
internal object GetNotificationPermissionAlreadyRequestedFactory : Function2<Scope, ParametersHolder, GetNotificationPermissionAlreadyRequested> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetNotificationPermissionAlreadyRequested {
        // ProgressRepository is only an import alias for NotificationRepository; no separate type
        // is looked up.
        val repository: ProgressRepository = scope.get(ProgressRepository::class, null, null)
        return GetNotificationPermissionAlreadyRequested(repository)
    }
}
