/*
 * Supplies a StatisticsEventReaderDao in Koin's definition signature by resolving AppDatabase from
 * the scope and returning its statisticsEventReaderDao property.
 */
package app.di

import app.statistics.events.StatisticsEventReaderDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsEventReaderDaoProvider : Function2<Scope, ParametersHolder, StatisticsEventReaderDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): StatisticsEventReaderDao {
        return single.get<AppDatabase>().statisticsEventReaderDao
    }
}
