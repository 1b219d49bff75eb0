/*
 * Provider lambda that builds GetBookFeedUseCase over the BookRepository resolved from the scope;
 * parameters are discarded.
 */
package app.di

import bookfeed.GetBookFeedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.BookRepository

internal val ScopedGetBookFeedUseCaseProvider : (Scope,ParametersHolder)->GetBookFeedUseCase = { s, _ ->
    GetBookFeedUseCase(s.get(BookRepository::class))

}
