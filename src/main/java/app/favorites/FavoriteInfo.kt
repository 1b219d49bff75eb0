/*
 * Pairs a list of favorite records with a separate total count.
 */
package app.favorites

data class FavoriteInfo(val favorites: List<FavoriteRecord>, val totalFavorites: Int)
