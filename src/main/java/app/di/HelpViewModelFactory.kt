/*
 * Builds a HelpViewModel from the ViewModelState and GetPatronInfo resolved from the given Koin
 * scope; call parameters are ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.ViewModelState
import usecases.GetPatronInfo

internal val HelpViewModelFactory : (Scope,ParametersHolder)->HelpViewModel = { s, _ ->
    HelpViewModel(
        viewModelState = s.get(ViewModelState::class),
        getPatronInfo = s.get(GetPatronInfo::class)
    )
}
