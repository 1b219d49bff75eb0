/*
 * Builds a StatisticsTotalViewModel around the StatisticsRepository resolved from the Koin scope
 * with no qualifier; if no repository definition exists, Koin throws before construction.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import app.config2.StatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsTotalViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> StatisticsTotalViewModel = { scope, _ ->
        StatisticsTotalViewModel(
            statisticsRepository = scope.get(StatisticsRepository::class, null, null),
        )
    }
}
