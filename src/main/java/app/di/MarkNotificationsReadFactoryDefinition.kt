/*
 * Builds a MarkNotificationsRead use case for Koin from one dependency the scope resolves, and the
 * passed parameters are unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.MarkNotificationsRead

internal object MarkNotificationsReadFactoryDefinition : Function2<Scope, ParametersHolder, MarkNotificationsRead> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MarkNotificationsRead {
        return MarkNotificationsRead(scope.get())
    }
}
