package favorites

import app.config2.VelvitroRepository
import app.favorites.FavoriteInfo
import app.favorites.FavoriteRecord
import kotlinx.coroutines.flow.Flow

/** The patron's favourite titles: a page of them, taking some or all of them off. */
class FavoritesUseCase(private val repository: VelvitroRepository) {
    fun getFavorites(page: Int, pageSize: Int): Flow<FavoriteInfo> = repository.getFavorites(page, pageSize)

    fun removeFavorites(recordIds: List<String>): Flow<List<FavoriteRecord>> = repository.deleteFavorites(recordIds)

    fun removeAll(): Flow<List<FavoriteRecord>> = repository.deleteAllFavorites()
}
