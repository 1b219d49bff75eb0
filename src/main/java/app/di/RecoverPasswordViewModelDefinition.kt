/*
 * Koin definition that builds a RecoverPasswordViewModel, taking ListsUseCase and
 * RecoverPasswordUseCase from the container and passing them as listsUseCases and useCases.
 */
package app.di

import lists.ListsUseCase
import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel
import org.koin.core.definition.Definition
import password.RecoverPasswordUseCase

internal val RecoverPasswordViewModelDefinition: Definition<RecoverPasswordViewModel> = {
    RecoverPasswordViewModel(
        listsUseCases = get<ListsUseCase>(),
        useCases = get<RecoverPasswordUseCase>()
    )
}
