package app.di

import app.domain.usecase.GetUserLists
import mr.SearchUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomBottomListsDialogViewModelDefinition {
    /**
     * The GetUserLists lookup runs before the SearchUseCase lookup, in written argument order. The
     * second argument is unused.
     */
    val instance: (Scope, ParametersHolder) -> CustomBottomListsDialogViewModel = { scope, _ ->
        CustomBottomListsDialogViewModel(
            getUserLists = scope.get(GetUserLists::class, null, null),
            userListRepository = scope.get(SearchUseCase::class, null, null),
        )
    }
}
