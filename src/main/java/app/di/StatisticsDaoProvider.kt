/*
 * Returns the statisticsDao property of the AppDatabase resolved from the Koin scope, exposing a
 * StatisticsDao to injection.
 */
package app.di

import app.statistics.StatisticsDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsDaoProvider : Function2<Scope, ParametersHolder, StatisticsDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): StatisticsDao {
        return single.get<AppDatabase>().statisticsDao
    }
}
