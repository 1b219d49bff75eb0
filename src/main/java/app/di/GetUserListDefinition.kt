package app.di

import usecases.GetUserList
import app.config2.UserListRepository

internal object GetUserListDefinition {
    /**
     * Each call builds a new GetUserList from one UserListRepository lookup; the second argument
     * is ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> GetUserList = { scope, _ ->
        GetUserList(repository = scope.f(UserListRepository::class, null, null))
    }
}
