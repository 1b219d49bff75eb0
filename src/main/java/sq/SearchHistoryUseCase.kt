package sq

import app.config2.SearchHistoryRepository
import app.model.SearchHistory

/** The recent searches kept on the device, the latest first. */
internal class SearchHistoryUseCase(private val configClientRepository: SearchHistoryRepository) {

    fun getRecentSearches(): List<String> = configClientRepository.getSearchHistory().map { it.query }

    /** Keeps the words as the latest search (once), with at most MAX_RECENT searches. */
    fun addSearch(words: String) {
        val recent = (listOf(words) + (getRecentSearches() - words)).take(MAX_RECENT)
        configClientRepository.replaceSearchHistory(recent.map { SearchHistory(it) })
    }

    private companion object {
        const val MAX_RECENT = 10
    }
}
