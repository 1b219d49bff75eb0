/*
 * Builds a SessionInfo for Koin, passing the one dependency resolved from the scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.SessionInfo

@Suppress("ClassName")
internal object SessionInfoDefinition : Function2<Scope, ParametersHolder, SessionInfo> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SessionInfo =
        SessionInfo(scope.get())
}
