/*
 * Builds a BadgesViewModel from two dependencies resolved from the given Koin scope; call
 * parameters are ignored.
 */
package app.di

import app.usecase2.GetItemsUseCase
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.ViewModelState

/**
 * The ViewModelState instance found in the scope is passed in as the view model's useCase
 * argument.
 */
internal val BadgesViewModelFactory : (Scope,ParametersHolder)->BadgesViewModel = { s,_ ->
    BadgesViewModel(
        useCase = s.get(ViewModelState::class),
        getItemsUseCase = s.get(GetItemsUseCase::class)
    )
}
