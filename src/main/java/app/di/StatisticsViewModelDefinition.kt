/*
 * Builds a StatisticsViewModel from five scope-resolved dependencies in constructor order; the
 * third, ItemByIdFlowUseCase, and the fifth, GetPatronInfo, are requested by explicit type, the
 * rest by inference.
 */
package app.di

import app.usecase.ItemByIdFlowUseCase
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal fun Scope.StatisticsViewModelDefinition(params: ParametersHolder): StatisticsViewModel =
    StatisticsViewModel(
        get(),
        get(),
        get<ItemByIdFlowUseCase>(),
        get(),
        get<GetPatronInfo>()
    )
