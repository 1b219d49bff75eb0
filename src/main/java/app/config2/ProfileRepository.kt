package app.config2

import app.data.DataSource
import app.data.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.login.UserInfo

/**
 * The patron's account as the library's server keeps it.
 */
class ProfileRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    /** Saves the logged-in patron's name and email on the server. */
    fun saveUserData(name: String, email: String): Flow<Unit> =
        flow { emit(remoteDataSource.postUserData(localDataSource.getUserId(), name, email)) }.flowOn(Dispatchers.IO)

    /** Has the server lend the patron's holds as soon as their copies are free (or stop doing so). */
    fun setAutoAcceptHolds(enable: Boolean): Flow<Unit> =
        flow { emit(remoteDataSource.postAutoAcceptHolds(enable)) }.flowOn(Dispatchers.IO)

    /** Deletes the logged-in patron's account on the server and emits the patron as deleted. */
    fun deleteAccount(): Flow<UserInfo> =
        flow { emit(remoteDataSource.putDeleteAccount(localDataSource.getUserId())) }.flowOn(Dispatchers.IO)
}
