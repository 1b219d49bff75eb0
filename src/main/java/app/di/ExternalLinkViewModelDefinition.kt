/*
 * Builds an ExternalLinkViewModel for Koin from three scope-resolved dependencies.
 */
package app.di

import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalLinkViewModelDefinition : Function2<Scope, ParametersHolder, ExternalLinkViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExternalLinkViewModel {
        // Each get() infers its type from the constructor parameter at that position, so Koin
        // throws if any of the three has no definition.
        return ExternalLinkViewModel(scope.get(), scope.get(), scope.get())
    }
}
