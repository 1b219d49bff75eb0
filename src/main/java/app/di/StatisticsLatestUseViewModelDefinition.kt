package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel

internal object StatisticsLatestUseViewModelDefinition {
    /**
     * Each call builds a new StatisticsLatestUseViewModel from one lookup; the second argument is
     * never read.
     */
    val instance: (pz.a_2, mz.a_2) -> StatisticsLatestUseViewModel = { scope, _ ->
        StatisticsLatestUseViewModel(
            statisticsRepository = scope.f(ci.e0_2::class, null, null),
        )
    }
}
