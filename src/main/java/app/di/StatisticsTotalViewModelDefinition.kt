package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel

internal object StatisticsTotalViewModelDefinition {
    /**
     * Each call builds a new StatisticsTotalViewModel from one lookup; the second argument is
     * never read.
     */
    val instance: (pz.a_2, mz.a_2) -> StatisticsTotalViewModel = { scope, _ ->
        StatisticsTotalViewModel(
            statisticsRepository = scope.f(ci.e0_2::class, null, null),
        )
    }
}
