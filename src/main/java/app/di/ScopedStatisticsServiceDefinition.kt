/*
 * Builds a StatisticsService from four scope-resolved dependencies, in constructor order; only the
 * third, ConfigClientRepository, is requested by explicit type.
 */
package app.di

import app.config2.ConfigClientRepository
import clientconfig.StatisticsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ScopedStatisticsServiceDefinition(params: ParametersHolder): StatisticsService {
    return StatisticsService(
        get(),
        get(),
        get<ConfigClientRepository>(),
        get()
    )
}
