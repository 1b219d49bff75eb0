/*
 * Converts search history between the SearchHistory model and the DAO, which keeps only each query
 * string.
 */
package app.config2

import app.data.ReaderDao
import app.data.db.SearchHistoryEntity
import app.model.SearchHistory

internal class SearchHistoryRepository(
    private val localDataSource: ReaderDao
) {

    fun clearSearchHistory() = localDataSource.clearAll()

    fun insertSearchHistory(searchHistory: SearchHistory) =
        localDataSource.insertSearchHistory(searchHistory.query)

    /**
     * Each row read through getDownloadQueue is mapped to a SearchHistory holding only its query.
     */
    fun getSearchHistory(): List<SearchHistory> =
        localDataSource.getDownloadQueue().map {
            SearchHistory(it.query)
        }

    fun replaceSearchHistory(searchHistoryEntities: List<SearchHistory>) {
        // Clearing first makes the given list the whole history instead of adding it to the old
        // entries.
        clearSearchHistory()
        localDataSource.replaceSearchHistory(searchHistoryEntities.map {
            SearchHistoryEntity(
                query = it.query
            )
        })
    }

}
