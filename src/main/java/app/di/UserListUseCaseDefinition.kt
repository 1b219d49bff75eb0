/*
 * Creates a UserListUseCase around a userListRepository resolved from the Koin scope by its
 * declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import zq.UserListUseCase

internal object UserListUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> UserListUseCase = { s, _ ->
        UserListUseCase(
            userListRepository = s.get(),
        )
    }
}
