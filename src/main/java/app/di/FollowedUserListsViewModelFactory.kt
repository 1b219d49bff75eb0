/*
 * Builds a FollowedUserListsViewModel from five dependencies resolved from the given Koin scope:
 * view state, locale, followed users, paged feed items and favorites.
 */
package app.di

import app.favorites.usecases.GetFavoritesUseCase
import app.feed.usecases.GetPagedItemsUseCase
import following.FollowedUsersUseCase
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.ViewModelState
import usecases.GetLocale

/**
 * Each get runs only when the lambda is invoked, so if any of the five types has no definition,
 * Koin throws and no view model is built.
 */
internal val FollowedUserListsViewModelFactory : (Scope,ParametersHolder)->FollowedUserListsViewModel = { s,_ ->
    FollowedUserListsViewModel(
        viewModelState = s.get(ViewModelState::class),
        getLocale = s.get(GetLocale::class),
        followedUsersUseCase = s.get(FollowedUsersUseCase::class),
        getFeedItems = s.get(GetPagedItemsUseCase::class),
        getFavorites = s.get(GetFavoritesUseCase::class)
    )
}
