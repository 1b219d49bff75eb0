/*
 * Koin definition function that builds JalroDexDetailViewModel from the app context, the locale
 * lookup and four favorites and feed use cases, each fetched from the scope without a qualifier.
 * Params is not read, so every instance gets the same dependencies.
 */
package app.di

import app.favorites.usecases.GetFavoritesUseCase
import app.favorites.usecases.GetItemsByIdsUseCase
import app.favorites.usecases.GetUserItemsUseCase
import app.feed.usecases.GetPagedItemsUseCase
import core.AppContext
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

internal object JalroDexDetailViewModelFactory : Function2<Scope, ParametersHolder, JalroDexDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): JalroDexDetailViewModel {
        val appContext: AppContext = scope.get(AppContext::class, null, null)
        val getFavoritesUseCase: GetFavoritesUseCase = scope.get(GetFavoritesUseCase::class, null, null)
        val getLocale: GetLocale = scope.get(GetLocale::class, null, null)
        val getUserItemsUseCase: GetUserItemsUseCase = scope.get(GetUserItemsUseCase::class, null, null)
        val getItemsByIdsUseCase: GetItemsByIdsUseCase = scope.get(GetItemsByIdsUseCase::class, null, null)
        val getPagedItemsUseCase: GetPagedItemsUseCase = scope.get(GetPagedItemsUseCase::class, null, null)
        // GetLocale is passed third, between the favorites and user-items use cases, so it does
        // not follow the import grouping; keep this argument order aligned with the constructor
        // when adding or moving dependencies.
        return JalroDexDetailViewModel(appContext, getFavoritesUseCase, getLocale, getUserItemsUseCase, getItemsByIdsUseCase, getPagedItemsUseCase)
    }
}
