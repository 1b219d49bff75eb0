package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel

internal object UserListsViewModelDefinition {
    /**
     * Each call builds a new UserListsViewModel from one lookup; the second argument is never
     * read.
     */
    val instance: (pz.a_2, mz.a_2) -> UserListsViewModel = { scope, _ ->
        UserListsViewModel(
            getClientLibraryServices = scope.f(ci.e0_2::class, null, null),
        )
    }
}
