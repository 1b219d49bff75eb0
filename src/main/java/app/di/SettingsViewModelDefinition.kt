/*
 * Builds a SettingsViewModel for Koin by resolving all fifteen constructor arguments from the
 * scope.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel {
        // Each get() infers its type from the constructor parameter at the same position, so
        // adding, removing or reordering parameters needs this call list changed to match.
        return SettingsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
