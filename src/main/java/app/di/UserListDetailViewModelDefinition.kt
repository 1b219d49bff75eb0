/*
 * Builds a UserListDetailViewModel for Koin by resolving all ten constructor arguments from the
 * calling scope and passing them in order.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object UserListDetailViewModelDefinition : Function2<Scope, ParametersHolder, UserListDetailViewModel> {
    /**
     * Each get() infers its type from the parameter at that slot, and if any one has no
     * definition, Koin throws and no view model is built.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): UserListDetailViewModel =
        UserListDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
