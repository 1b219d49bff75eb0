/*
 * Builds a StatisticsUseCase with one dependency resolved from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import statistics.StatisticsUseCase

val ScopedStatisticsUseCaseDefinition: Scope.(ParametersHolder) -> StatisticsUseCase = {
    StatisticsUseCase(get())
}
