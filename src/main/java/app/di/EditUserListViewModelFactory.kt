/*
 * Koin definition function for EditUserListViewModel that resolves five unqualified dependencies
 * from the scope, one after another, and passes them to the constructor. Params is ignored, so
 * nothing caller-specific reaches the view model.
 */
package app.di

import core.AppContext
import lists.UserListItemsUseCase
import lists.UserListUseCase
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale
import usecases.GetPatronInfo

internal object EditUserListViewModelFactory : Function2<Scope, ParametersHolder, EditUserListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EditUserListViewModel {
        // Each lookup runs when invoke is called, so a missing definition for any of these five
        // types makes the whole construction fail.
        val appContext: AppContext = scope.get(AppContext::class, null, null)
        val getLocale: GetLocale = scope.get(GetLocale::class, null, null)
        val userListUseCase: UserListUseCase = scope.get(UserListUseCase::class, null, null)
        val userListItemsUseCase: UserListItemsUseCase = scope.get(UserListItemsUseCase::class, null, null)
        val getPatronInfo: GetPatronInfo = scope.get(GetPatronInfo::class, null, null)
        return EditUserListViewModel(appContext, getLocale, userListUseCase, userListItemsUseCase, getPatronInfo)
    }
}
