/*
 * Returns the lastReadingDao property of the AppDatabase resolved from the Koin scope, making a
 * LastReadingDao available through injection.
 */
package app.di

import app.dao.LastReadingDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LastReadingDaoProvider : Function2<Scope, ParametersHolder, LastReadingDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): LastReadingDao {
        return single.get<AppDatabase>().lastReadingDao
    }
}
