/*
 * Koin definition that builds FollowedListsUseCase over the container's UserListRepository;
 * parameters are ignored.
 */
package app.di

import org.koin.core.definition.Definition
import app.config2.UserListRepository
import userlists.FollowedListsUseCase

internal val ScopedFollowedListsUseCaseDefinition: Definition<FollowedListsUseCase> = { FollowedListsUseCase(get<UserListRepository>()) }
