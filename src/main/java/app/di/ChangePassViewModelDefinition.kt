/*
 * Builds a ChangePassViewModel for Koin, resolving its four constructor arguments from the scope
 * when an instance is requested.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ChangePassViewModelDefinition : Function2<Scope, ParametersHolder, ChangePassViewModel> {
    /**
     * The four lookups run left to right, and each is typed by the constructor parameter it fills.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ChangePassViewModel =
        ChangePassViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
