/*
 * Builds a HistoryChallengesViewModel for Koin from two scope-resolved dependencies, passed in
 * constructor order.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object HistoryChallengesViewModelDefinition : Function2<Scope, ParametersHolder, HistoryChallengesViewModel> {
    /**
     * Each get() resolves the type that the constructor expects at its slot.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): HistoryChallengesViewModel =
        HistoryChallengesViewModel(
            scope.get(),
            scope.get(),
        )
}
