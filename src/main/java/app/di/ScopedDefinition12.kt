package app.di

import account.AccountUseCase
import org.koin.core.definition.Definition
import repositories.AccountRepository

/**
 * Each run builds AccountUseCase over the container's registered AccountRepository.
 */
internal val ScopedDefinition12: Definition<AccountUseCase> = { AccountUseCase(get<AccountRepository>()) }
