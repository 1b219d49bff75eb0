package catalog

import app.model.CatalogModel

/** Leaves out the carousels that have no titles: the home screen shows none of them. */
class CatalogFilterUseCase {

    operator fun invoke(catalogs: List<CatalogModel>): List<CatalogModel> =
        catalogs.filter { it.records.isNotEmpty() }
}
