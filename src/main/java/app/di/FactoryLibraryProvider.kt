/*
 * Creates a LibraryUseCase over the user.UserRepository resolved from the given Koin scope.
 */
package app.di

import library.LibraryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository

internal val FactoryLibraryProvider : (Scope,ParametersHolder)->LibraryUseCase = { s, _ ->
    LibraryUseCase(s.get(UserRepository::class))
}
