/*
 * Koin definition that builds UserListsUseCase over the container's UserListRepository.
 */
package app.di

import org.koin.core.definition.Definition
import app.config2.UserListRepository
import userlists.UserListsUseCase

internal val ScopedUserListsUseCaseDefinition2: Definition<UserListsUseCase> = { UserListsUseCase(get<UserListRepository>()) }
