/*
 * Builds a ResumeRankingViewModel from two dependencies, each resolved from the Koin scope through
 * its constructor parameter type.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ResumeRankingViewModelDefinition(params: ParametersHolder): ResumeRankingViewModel =
    ResumeRankingViewModel(
        get(),
        get()
    )
