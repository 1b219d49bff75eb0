package app.config2

import app.authors.AuthorProfile
import app.data.DataSource
import dispatch.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The authors a patron follows, read from the library's server; unfollowing some of them (by id)
 * or all of them answers the authors left.
 */
class FavoritesRepository(private val remoteDataSource: DataSource) {

    fun getFavorites(userId: String): Flow<List<AuthorProfile>> = flow {
        emit(remoteDataSource.getJalroDex(userId))
    }.flowOn(AppDispatchers.background())

    fun getItemsByIds(userId: String, ids: List<String>): Flow<List<AuthorProfile>> = flow {
        emit(remoteDataSource.unFollowAuthors(userId, ids))
    }.flowOn(AppDispatchers.background())

    fun getUserItems(userId: String): Flow<List<AuthorProfile>> = flow {
        emit(remoteDataSource.unFollowAllAuthors(userId))
    }.flowOn(AppDispatchers.background())
}
