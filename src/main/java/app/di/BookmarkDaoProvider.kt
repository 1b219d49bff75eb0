/*
 * Hands out a BookmarkDao by resolving AppDatabase from the Koin scope and returning its
 * bookmarkDao property on each invocation.
 */
package app.di

import app.bookmarks.BookmarkDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarkDaoProvider : Function2<Scope, ParametersHolder, BookmarkDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): BookmarkDao {
        return single.get<AppDatabase>().bookmarkDao
    }
}
