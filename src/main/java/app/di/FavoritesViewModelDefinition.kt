/*
 * Builds a FavoritesViewModel for Koin from five dependencies resolved out of the scope.
 */
package app.di

import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesViewModelDefinition : Function2<Scope, ParametersHolder, FavoritesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesViewModel {
        // Each get() resolves the type of its matching constructor parameter, and any missing
        // definition makes Koin throw.
        return FavoritesViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
