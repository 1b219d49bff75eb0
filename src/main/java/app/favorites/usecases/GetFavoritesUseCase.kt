/*
 * Passes a user id to the repository's getFavorites and returns its flow of author profiles
 * unchanged.
 */
package app.favorites.usecases

import app.authors.AuthorProfile
import app.config2.FavoritesRepository
import kotlinx.coroutines.flow.Flow

class GetFavoritesUseCase(private val repository: FavoritesRepository) {
    
    fun getFavorites(userId: String): Flow<List<AuthorProfile>> {
        return repository.getFavorites(userId)
    }
}
