package app.di

import mr.SearchUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel

internal object CustomBottomListsDialogViewModelDefinition {
    /**
     * The ci.e0_2 lookup runs before the SearchUseCase lookup, in written argument order. The
     * second argument is unused.
     */
    val instance: (pz.a_2, mz.a_2) -> CustomBottomListsDialogViewModel = { scope, _ ->
        CustomBottomListsDialogViewModel(
            getUserLists = scope.f(ci.e0_2::class, null, null),
            userListRepository = scope.f(SearchUseCase::class, null, null),
        )
    }
}
