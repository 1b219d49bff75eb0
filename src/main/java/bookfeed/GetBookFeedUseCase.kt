package bookfeed

import app.model.CatalogRecord
import kotlinx.coroutines.flow.Flow
import repository.BookRepository

/** The library's new titles, the latest released first. */
class GetBookFeedUseCase(private val repository: BookRepository) {
    operator fun invoke(): Flow<List<CatalogRecord>> = repository.getBookFeed()
}
