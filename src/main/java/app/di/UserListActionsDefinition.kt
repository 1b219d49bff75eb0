/*
 * Builds a UserListActions for Koin, passing the one dependency resolved from the calling scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import lists.UserListActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object UserListActionsDefinition : Function2<Scope, ParametersHolder, UserListActions> {
    /**
     * The lookup goes by the parameter's type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): UserListActions =
        UserListActions(scope.get())
}
