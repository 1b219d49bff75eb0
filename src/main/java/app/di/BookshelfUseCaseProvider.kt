/*
 * Builds a BookshelfUseCase around the BookshelfRepository resolved from the Koin scope, so that
 * repository needs a definition before this runs.
 */
package app.di

import app.config2.BookshelfRepository
import bookshelf.usecases.BookshelfUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookshelfUseCaseProvider : Function2<Scope, ParametersHolder, BookshelfUseCase> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): BookshelfUseCase {
        return BookshelfUseCase(single.get<BookshelfRepository>())
    }
}
