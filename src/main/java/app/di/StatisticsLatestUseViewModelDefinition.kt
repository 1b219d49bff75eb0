/*
 * Builds a StatisticsLatestUseViewModel from the scope's StatisticsRepository, the same single
 * dependency StatisticsTotalViewModelDefinition uses; whether both get one shared repository
 * depends on how Koin registers it.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import app.config2.StatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsLatestUseViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> StatisticsLatestUseViewModel = { scope, _ ->
        StatisticsLatestUseViewModel(
            statisticsRepository = scope.get(StatisticsRepository::class, null, null),
        )
    }
}
