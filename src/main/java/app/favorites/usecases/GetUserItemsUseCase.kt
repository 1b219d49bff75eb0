/*
 * Forwards a user id to the repository's getUserItems and returns its flow of author profiles
 * unchanged.
 */
package app.favorites.usecases

import app.authors.AuthorProfile
import app.config2.FavoritesRepository
import kotlinx.coroutines.flow.Flow

class GetUserItemsUseCase(private val repository: FavoritesRepository) {
    
    fun getUserItems(userId: String): Flow<List<AuthorProfile>> {
        return repository.getUserItems(userId)
    }
}
