package app.di

import org.koin.core.definition.Definition
import app.config2.UserListRepository
import userlists.FollowedListsUseCase

/**
 * Each run builds FollowedListsUseCase over the registered UserListRepository.
 */
internal val ScopedDefinition06: Definition<FollowedListsUseCase> = { FollowedListsUseCase(get<UserListRepository>()) }
