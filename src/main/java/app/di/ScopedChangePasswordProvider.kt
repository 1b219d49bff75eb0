/*
 * Provider lambda that builds ChangePassword over the AccountRepository from package repository,
 * resolved from the given scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AccountRepository
import usecases.ChangePassword

internal val ScopedChangePasswordProvider : (Scope,ParametersHolder)->ChangePassword = { s, _ ->
    ChangePassword(s.get(AccountRepository::class))
}
