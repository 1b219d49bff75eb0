package app.di

import app.usecase.GetItemUserReaction
import app.usecase.UserRecordFlowUseCase
import usecases.GetLocale
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import zq.UserListsUseCase

internal object UserListsDialogViewModelDefinition {
    /**
     * The five lookups run in written order. If one throws, the later lookups are skipped and no
     * UserListsDialogViewModel is built. The second argument is never read.
     */
    val instance: (pz.a_2, mz.a_2) -> UserListsDialogViewModel = { scope, _ ->
        UserListsDialogViewModel(
            addUserList = scope.f(ci.e0_2::class, null, null),
            removeUserList = scope.f(GetLocale::class, null, null),
            getUserLists = scope.f(UserListsUseCase::class, null, null),
            getUserItems = scope.f(UserRecordFlowUseCase::class, null, null),
            getItemUserReactionUseCase = scope.f(GetItemUserReaction::class, null, null),
        )
    }
}
