/*
 * Creates a LibraryItemsUseCase over the repository.UserRepository, not user.UserRepository,
 * resolved from the given Koin scope.
 */
package app.di

import library.LibraryItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserRepository

internal val ScopedLibraryProvider : (Scope,ParametersHolder)->LibraryItemsUseCase = { s,_ ->
    LibraryItemsUseCase(s.get(UserRepository::class))

}
