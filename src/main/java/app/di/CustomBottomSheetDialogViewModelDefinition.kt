/*
 * Koin definition that builds a CustomBottomSheetDialogViewModel each time it runs, taking
 * ListsUseCase and AccountUseCase from the container, where both must already be registered.
 */
package app.di

import account.AccountUseCase
import lists.ListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.definition.Definition

internal val CustomBottomSheetDialogViewModelDefinition: Definition<CustomBottomSheetDialogViewModel> = {
    CustomBottomSheetDialogViewModel(
        listsUseCase = get<ListsUseCase>(),
        accountUseCase = get<AccountUseCase>()
    )
}
