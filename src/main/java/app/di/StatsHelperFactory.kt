/*
 * Factory that builds StatsHelper from two repositories resolved from the scope; parameters are
 * ignored.
 */
package app.di

import app.config2.MainRepository
import app.config2.StatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stats.StatsHelper

/**
 * Private, so it can only be referenced from this file.
 */
private object StatsHelperFactory : (Scope, ParametersHolder) -> StatsHelper {
    /**
     * StatisticsRepository goes first and MainRepository second, matching StatsHelper's positional
     * parameters; either lookup throws if that repository is unbound.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        StatsHelper(
            scope.get<StatisticsRepository>(StatisticsRepository::class, null, null),
            scope.get<MainRepository>(MainRepository::class, null, null)
        )
}
