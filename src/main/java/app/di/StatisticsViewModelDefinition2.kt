/*
 * Constructs StatisticsViewModel for Koin from five dependencies, each resolved from the scope by
 * its inferred parameter type.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StatisticsViewModelDefinition: Scope.(ParametersHolder) -> StatisticsViewModel = {
    StatisticsViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
