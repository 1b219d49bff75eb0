package app.feed.model

import app.model.CatalogModel

/**
 * A page of the home feed: the catalogue carousels it shows.
 */
data class FeedPage(
    val page: Int,
    val catalogs: List<CatalogModel>
)
