/*
 * Returns the bookInfoDao property of the AppDatabase resolved from the Koin scope, so a
 * BookInfoDao can be obtained through injection.
 */
package app.di

import app.dao.BookInfoDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookInfoDaoProvider : Function2<Scope, ParametersHolder, BookInfoDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): BookInfoDao {
        return single.get<AppDatabase>().bookInfoDao
    }
}
