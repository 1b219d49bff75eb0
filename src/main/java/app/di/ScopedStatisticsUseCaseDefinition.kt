/*
 * Creates a StatisticsUseCase constructed with the StatisticsRepository resolved from the Koin
 * scope; resolution throws when no definition exists.
 */
package app.di

import app.config2.StatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import statistics.StatisticsUseCase

internal fun Scope.ScopedStatisticsUseCaseDefinition(params: ParametersHolder): StatisticsUseCase {
    return StatisticsUseCase(
        get<StatisticsRepository>()
    )
}
