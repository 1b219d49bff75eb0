/*
 * Builds a UserAccountViewModel for Koin by resolving all eight constructor arguments from the
 * calling scope, in parameter order.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object UserAccountViewModelDefinition : Function2<Scope, ParametersHolder, UserAccountViewModel> {
    /**
     * Each lookup is typed by the constructor parameter in its position, so changing the
     * constructor changes what is resolved here.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): UserAccountViewModel =
        UserAccountViewModel(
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
