package app.di

import app.config2.BookshelfRepository
import bookshelf.usecases.BookshelfUseCase
import org.koin.core.scope.Scope

/**
 * Resolves BookshelfRepository per invocation; a missing definition makes Koin throw.
 */
internal object BookshelfUseCaseProvider : Function2<Scope, mz.a_2, BookshelfUseCase> {
    override fun invoke(
        single: Scope,
        params: mz.a_2,
    ): BookshelfUseCase {
        return BookshelfUseCase(single.get<BookshelfRepository>())
    }
}
