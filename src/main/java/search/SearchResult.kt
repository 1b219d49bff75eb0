package search

import toc.Chapter

/**
 * A match of a search inside the book: the chapter and the page (from 0) it is in and the words
 * around it.
 */
data class SearchResult(val chapter: Chapter, val page: Int, val text: String)
