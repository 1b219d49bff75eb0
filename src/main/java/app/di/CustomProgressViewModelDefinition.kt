/*
 * Supplies a factory lambda that builds a CustomProgressViewModel with no constructor arguments
 * and ignores both the scope and the parameters.
 */
package app.di

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomProgressViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> CustomProgressViewModel = { _, _ ->
        CustomProgressViewModel()
    }
}
