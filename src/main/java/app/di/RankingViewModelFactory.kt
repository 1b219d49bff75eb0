/*
 * Koin definition function that constructs RankingViewModel from the unqualified AppContext,
 * RankingUseCase and GetLocale resolved out of the scope; injection params are ignored.
 */
package app.di

import core.AppContext
import gamification.RankingUseCase
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocale

internal object RankingViewModelFactory : Function2<Scope, ParametersHolder, RankingViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RankingViewModel {
        val appContext: AppContext = scope.get(AppContext::class, null, null)
        val rankingUseCase: RankingUseCase = scope.get(RankingUseCase::class, null, null)
        val getLocale: GetLocale = scope.get(GetLocale::class, null, null)
        // GetLocale is fetched last and passed last, after the ranking use case, matching the
        // order the constructor takes its arguments.
        return RankingViewModel(appContext, rankingUseCase, getLocale)
    }
}
