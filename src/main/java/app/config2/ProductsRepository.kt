package app.config2

import app.data.DataSource
import app.data.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import search.SearchGroup

/**
 * The library's catalogue as the search finds it: pages of the titles that match a query, asked
 * for the logged-in patron.
 */
class ProductsRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    /**
     * A page (offset, pageSize) of the titles matching query (terms KEY:VALUE joined by " AND ");
     * faceted adds each facet's values with their counts among all the titles found.
     */
    fun search(query: String, offset: Int, pageSize: Int, faceted: Boolean): Flow<SearchGroup> =
        flow {
            // in the service's order: limit, offset, order (the server's own), facets (the query),
            // lists, faceted, patronId, excludeNonLeRecords, limitFacetValues
            emit(
                remoteDataSource.getSearchByFilter(
                    pageSize, offset, "", query, false, faceted, localDataSource.getUserId(), false, FACET_VALUES
                )
            )
        }.flowOn(Dispatchers.IO)

    private companion object {
        const val FACET_VALUES = 20
    }
}
