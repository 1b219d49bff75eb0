/*
 * Creates a NavigationViewModel, which takes no constructor arguments and so resolves nothing from
 * the scope.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.NavigationViewModelDefinition(params: ParametersHolder): NavigationViewModel =
    NavigationViewModel()
