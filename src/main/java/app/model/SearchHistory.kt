/*
 * One entry of search history, holding only the query text.
 */
package app.model

data class SearchHistory(val query: String)
