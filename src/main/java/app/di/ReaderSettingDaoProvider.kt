/*
 * Returns the readerSettingDao property of the AppDatabase resolved from the Koin scope;
 * resolution fails when no AppDatabase definition is reachable there.
 */
package app.di

import app.reader.settings.ReaderSettingDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderSettingDaoProvider : Function2<Scope, ParametersHolder, ReaderSettingDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): ReaderSettingDao {
        return single.get<AppDatabase>().readerSettingDao
    }
}
