package app.config2

import app.data.DataSource
import app.data.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's own settings: those kept by the library's server (password, locale, terms,
 * recommendations) and the sync switch kept on the device.
 */
class PatronRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    /** Posts whether the patron gets recommendations and emits the value posted. */
    fun getFeatureFlag(flag: Boolean): Flow<Boolean> =
        flow {
            remoteDataSource.postShowRecommendations(flag)
            emit(flag)
        }.flowOn(Dispatchers.IO)

    /** The stored sync switch; flag stands in while none is stored. */
    fun getSyncEnabled(flag: Boolean): Flow<Boolean> =
        flow { emit(localDataSource.isSyncEnabled(flag)) }.flowOn(Dispatchers.IO)

    /** Posts whether the patron accepted the terms of use and emits the value posted. */
    fun getUserSetting(flag: Boolean, userID: String): Flow<Boolean> =
        flow {
            remoteDataSource.postTermsAccepted(flag, userID)
            emit(flag)
        }.flowOn(Dispatchers.IO)

    /** True once the server took the new password. */
    fun changePassword(newPassword: String, oldPassword: String, userID: String, sessions: String): Flow<Boolean> =
        flow {
            remoteDataSource.updatePassword(newPassword, oldPassword, userID, sessions)
            emit(true)
        }.flowOn(Dispatchers.IO)

    fun postPatronsConfigLocale(locale: String): Flow<Unit> =
        flow { emit(remoteDataSource.postLocale(locale)) }.flowOn(Dispatchers.IO)
}
