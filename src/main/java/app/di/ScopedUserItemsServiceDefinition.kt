package app.di

import app.favorites.usecases.GetUserItemsUseCase
import app.config2.UserItemsRepository

internal object ScopedUserItemsServiceDefinition {
    /**
     * Each call builds a new GetUserItemsUseCase from one UserItemsRepository lookup; the second
     * argument is unused.
     */
    val instance: (pz.a_2, mz.a_2) -> GetUserItemsUseCase = { scope, _ ->
        GetUserItemsUseCase(repository = scope.f(UserItemsRepository::class, null, null))
    }
}
