/*
 * Builds a GetNotificationCount for Koin from one dependency resolved in the calling scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetNotificationCount

@Suppress("ClassName")
internal object GetNotificationCountDefinition2 : Function2<Scope, ParametersHolder, GetNotificationCount> {
    /**
     * Koin throws here if that dependency's type has no definition visible from the scope.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetNotificationCount =
        GetNotificationCount(scope.get())
}
