/*
 * Immutable pair of two integers, showItem and valueItem, compared by value.
 */
package app.model

data class ItemMore(val showItem: Int, val valueItem: Int)
