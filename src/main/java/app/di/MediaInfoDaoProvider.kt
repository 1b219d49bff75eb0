package app.di

import app.dao.MediaInfoDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.scope.Scope

internal object MediaInfoDaoProvider : Function2<Scope, mz.a_2, MediaInfoDao> {
    override fun invoke(
        single: Scope,
        params: mz.a_2,
    ): MediaInfoDao {
        // Returns the database's mediaInfoDao; nothing is built besides the lookup.
        return single.get<AppDatabase>().mediaInfoDao
    }
}
