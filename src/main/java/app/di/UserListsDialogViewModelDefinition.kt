/*
 * Wires UserListsDialogViewModel from five scope lookups, each made by class with no qualifier or
 * parameters; UserRecordFlowUseCase, the type ScopedUserRecordFlowDefinition builds, becomes
 * getUserItems.
 */
package app.di

import app.usecase.GetItemUserReaction
import app.usecase.UserRecordFlowUseCase
import usecases.GetLocale
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import userlists.UserListsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserListsDialogViewModelDefinition {
    /**
     * The lookups run in written argument order, from addUserList to getItemUserReactionUseCase;
     * the first missing definition makes Koin throw and stops the rest.
     */
    val instance: (Scope, ParametersHolder) -> UserListsDialogViewModel = { scope, _ ->
        UserListsDialogViewModel(
            addUserList = scope.get(AddUserList::class, null, null),
            removeUserList = scope.get(GetLocale::class, null, null),
            getUserLists = scope.get(UserListsUseCase::class, null, null),
            getUserItems = scope.get(UserRecordFlowUseCase::class, null, null),
            getItemUserReactionUseCase = scope.get(GetItemUserReaction::class, null, null),
        )
    }
}
