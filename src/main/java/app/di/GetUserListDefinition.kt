/*
 * Builds GetUserList over the scope's UserListRepository; if Koin has no unqualified
 * UserListRepository definition, the lookup throws and nothing is built.
 */
package app.di

import usecases.GetUserList
import app.config2.UserListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserListDefinition {
    val instance: (Scope, ParametersHolder) -> GetUserList = { scope, _ ->
        GetUserList(repository = scope.get(UserListRepository::class, null, null))
    }
}
