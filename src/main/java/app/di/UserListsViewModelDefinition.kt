/*
 * Builds a UserListsViewModel whose only dependency is GetClientLibraryServices from the scope,
 * the same use case type HistoryViewModelDefinition resolves for getClientLibraryServicesUseCase.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import app.domain.usecase.GetClientLibraryServices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserListsViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> UserListsViewModel = { scope, _ ->
        UserListsViewModel(
            getClientLibraryServices = scope.get(GetClientLibraryServices::class, null, null),
        )
    }
}
