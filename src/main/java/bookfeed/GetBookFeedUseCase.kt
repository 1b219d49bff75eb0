package bookfeed

import app.model.CatalogRecord
import kotlinx.coroutines.flow.Flow
import repository.BookRepository

/** The library's titles (its carousels'), the latest released first: what is new there. */
class GetBookFeedUseCase(private val repository: BookRepository) {
    operator fun invoke(): Flow<List<CatalogRecord>> = repository.getBookFeed()
}
