package app.config2

import app.data.DataSource
import app.data.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody

/**
 * The logged-in patron's profile picture on the library's server.
 */
class UserRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    /** Uploads picture as the patron's new profile picture. */
    fun changePicture(picture: MultipartBody.Part): Flow<Unit> =
        flow { emit(remoteDataSource.postPatronUserPicture(localDataSource.getUserId(), picture)) }.flowOn(Dispatchers.IO)

    /** Removes the patron's profile picture. */
    fun deletePicture(): Flow<Unit> =
        flow { emit(remoteDataSource.deletePatronUserPicture(localDataSource.getUserId())) }.flowOn(Dispatchers.IO)
}
