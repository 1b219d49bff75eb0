/*
 * Constructs CustomBottomSheetDialogViewModel for Koin, resolving both constructor arguments from
 * the current scope by their inferred types.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CustomBottomSheetDialogViewModelDefinition2: Scope.(ParametersHolder) -> CustomBottomSheetDialogViewModel = {
    CustomBottomSheetDialogViewModel(
        get(),
        get(),
    )
}
