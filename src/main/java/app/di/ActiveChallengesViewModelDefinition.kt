/*
 * Builds an ActiveChallengesViewModel for Koin by resolving all seven constructor arguments from
 * the calling scope and passing them in parameter order.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ActiveChallengesViewModelDefinition : Function2<Scope, ParametersHolder, ActiveChallengesViewModel> {
    /**
     * Each scope.get() takes its type from the constructor parameter at that position, and a type
     * with no Koin definition makes resolution throw.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ActiveChallengesViewModel =
        ActiveChallengesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
