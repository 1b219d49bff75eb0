/*
 * Builds an OwnUserListsViewModel for Koin from five scope-resolved dependencies.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OwnUserListsViewModelDefinition : Function2<Scope, ParametersHolder, OwnUserListsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OwnUserListsViewModel {
        // Each get() infers the type of its positional constructor parameter, and Koin throws if
        // any of the five has no definition.
        return OwnUserListsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
