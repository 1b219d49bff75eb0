package app.di

import app.dao.LastReadingDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.scope.Scope

internal object LastReadingDaoProvider : Function2<Scope, mz.a_2, LastReadingDao> {
    override fun invoke(
        single: Scope,
        params: mz.a_2,
    ): LastReadingDao {
        // Returns the lastReadingDao property of the AppDatabase resolved from the scope.
        return single.get<AppDatabase>().lastReadingDao
    }
}
