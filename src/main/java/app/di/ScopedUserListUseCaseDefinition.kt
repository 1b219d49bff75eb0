/*
 * Creates a UserListUseCase over the UserListRepository that the Koin scope resolves, requested
 * explicitly by type.
 */
package app.di

import app.config2.UserListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import userlists.UserListUseCase

internal fun Scope.ScopedUserListUseCaseDefinition(params: ParametersHolder): UserListUseCase =
    UserListUseCase(
        get<UserListRepository>()
    )
