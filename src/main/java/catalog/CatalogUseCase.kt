package catalog

import app.config2.VelvitroRepository
import app.model.CatalogModel
import challenge.AdminChallenge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The library's catalogue carousels for the home screen: the stored ones, or those of the server
 * when forceReload is set or none are stored yet; and its running challenges, for the banner.
 */
class CatalogUseCase(private val repository: VelvitroRepository) {

    operator fun invoke(forceReload: Boolean = false): Flow<List<CatalogModel>> =
        repository.getPagedItems(0, "", forceReload).map { it.catalogs }

    /** The library's challenges that are active and not finished: the global one, then the patron's. */
    fun activeChallenges(): Flow<List<AdminChallenge>> =
        repository.getActiveChallenges().map { challenges ->
            listOfNotNull(challenges.globalChallenge, challenges.assignedChallenge).filter { it.active && !it.finished }
        }
}
