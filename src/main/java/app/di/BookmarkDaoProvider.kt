package app.di

import app.bookmarks.BookmarkDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.scope.Scope

internal object BookmarkDaoProvider : Function2<Scope, mz.a_2, BookmarkDao> {
    override fun invoke(
        single: Scope,
        params: mz.a_2,
    ): BookmarkDao {
        // Returns the bookmarkDao property of the AppDatabase resolved from the scope.
        return single.get<AppDatabase>().bookmarkDao
    }
}
