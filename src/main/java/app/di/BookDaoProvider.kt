/*
 * Supplies a BookDao in Koin's definition signature by resolving AppDatabase from the scope and
 * reading its bookDao property.
 */
package app.di

import app.dao.BookDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookDaoProvider : Function2<Scope, ParametersHolder, BookDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): BookDao {
        return single.get<AppDatabase>().bookDao
    }
}
