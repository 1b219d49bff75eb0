package catalog

import app.model.CatalogModel

/**
 * Sorts the titles of each carousel, the latest released first; titles without a release date go
 * last. The carousels keep the server's order.
 */
class CatalogSortUseCase {

    operator fun invoke(catalogs: List<CatalogModel>): List<CatalogModel> =
        catalogs.map { catalog ->
            catalog.copy(records = ArrayList(catalog.records.sortedByDescending { it.releaseDate }))
        }
}
