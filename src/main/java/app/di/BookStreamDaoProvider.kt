/*
 * Returns the bookStreamDao property of the AppDatabase resolved from the Koin scope; resolution
 * fails if AppDatabase has no definition.
 */
package app.di

import app.dao.BookStreamDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookStreamDaoProvider : Function2<Scope, ParametersHolder, BookStreamDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): BookStreamDao {
        return single.get<AppDatabase>().bookStreamDao
    }
}
