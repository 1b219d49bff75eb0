/*
 * Koin definition that builds AccountUseCase over the container's AccountRepository; parameters
 * are ignored.
 */
package app.di

import account.AccountUseCase
import org.koin.core.definition.Definition
import repositories.AccountRepository

internal val ScopedAccountUseCaseDefinition: Definition<AccountUseCase> = { AccountUseCase(get<AccountRepository>()) }
