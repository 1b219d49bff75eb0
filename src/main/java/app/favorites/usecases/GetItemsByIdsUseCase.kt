/*
 * Forwards a user id and a list of ids to the repository's getItemsByIds, returning its author
 * profile flow unchanged.
 */
package app.favorites.usecases

import app.authors.AuthorProfile
import app.config2.FavoritesRepository
import kotlinx.coroutines.flow.Flow

class GetItemsByIdsUseCase(private val repository: FavoritesRepository) {
    
    fun getItemsByIds(userId: String, ids: List<String>): Flow<List<AuthorProfile>> {
        return repository.getItemsByIds(userId, ids)
    }
}
