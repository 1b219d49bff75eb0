package app.di

import app.dao.BookDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.scope.Scope

internal object BookDaoProvider : Function2<Scope, mz.a_2, BookDao> {
    override fun invoke(
        single: Scope,
        params: mz.a_2,
    ): BookDao {
        // Every DAO provider here depends on AppDatabase being resolvable first.
        return single.get<AppDatabase>().bookDao
    }
}
