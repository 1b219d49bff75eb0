package app.feed.usecases

import app.config2.VelvitroRepository
import app.feed.model.FeedPage
import kotlinx.coroutines.flow.Flow

/**
 * Paginated use case for getting items; the repository is always queried with an empty query.
 */
class GetPagedItemsUseCase(private val repository: VelvitroRepository) {
    
    /**
     * Page is forwarded as given; forceReload defaults to false, so cached results are allowed.
     */
    operator fun invoke(
        page: Int,
        forceReload: Boolean = false
    ): Flow<FeedPage> {
        return repository.getPagedItems(page, "", forceReload)
    }
}
