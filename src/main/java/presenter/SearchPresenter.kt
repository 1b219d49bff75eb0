package presenter

import search.SearchResult
import toc.Chapter

/**
 * Searches the book's pages for words (ignoring case): one result a match, with the words around it.
 */
class SearchPresenter(private val chapters: List<Chapter>, private val texts: List<String>) {

    fun search(query: String): List<SearchResult> {
        if (query.isBlank()) return emptyList()
        return texts.flatMapIndexed { page, text ->
            Regex(Regex.escape(query.trim()), RegexOption.IGNORE_CASE).findAll(text).map { match ->
                val chapter = chapters.lastOrNull { it.page <= page } ?: chapters.first()
                SearchResult(chapter, page, text.substring((match.range.first - 30).coerceAtLeast(0), (match.range.last + 31).coerceAtMost(text.length)).trim())
            }.toList()
        }
    }
}
