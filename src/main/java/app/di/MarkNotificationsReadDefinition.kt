/*
 * Builds a MarkNotificationsRead use case for Koin, resolving its single constructor dependency
 * from the scope and ignoring call parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.MarkNotificationsRead

internal object MarkNotificationsReadDefinition : Function2<Scope, ParametersHolder, MarkNotificationsRead> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MarkNotificationsRead {
        return MarkNotificationsRead(scope.get())
    }
}
