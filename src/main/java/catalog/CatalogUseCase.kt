package catalog

import app.config2.VelvitroRepository
import app.model.CatalogModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The library's catalogue carousels for the home screen: the stored ones, or those of the server
 * when forceReload is set or none are stored yet.
 */
class CatalogUseCase(private val repository: VelvitroRepository) {

    operator fun invoke(forceReload: Boolean = false): Flow<List<CatalogModel>> =
        repository.getPagedItems(0, "", forceReload).map { it.catalogs }
}
