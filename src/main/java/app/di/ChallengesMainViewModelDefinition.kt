/*
 * Builds a ChallengesMainViewModel for Koin from four dependencies resolved in the calling scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ChallengesMainViewModelDefinition : Function2<Scope, ParametersHolder, ChallengesMainViewModel> {
    /**
     * Each argument is looked up by the type the constructor expects at that slot, so a missing
     * definition fails here rather than later.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ChallengesMainViewModel =
        ChallengesMainViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
    )
}
