/*
 * Returns the mediaInfoDao property of the AppDatabase resolved from the Koin scope, so a
 * MediaInfoDao can be injected elsewhere.
 */
package app.di

import app.dao.MediaInfoDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaInfoDaoProvider : Function2<Scope, ParametersHolder, MediaInfoDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): MediaInfoDao {
        return single.get<AppDatabase>().mediaInfoDao
    }
}
