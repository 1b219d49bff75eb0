package app.config2

import app.data.DataSource
import app.data.UserSettings
import app.device.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody

/**
 * The logged-in patron's profile picture on the library's server, and this device's activation.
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

    /**
     * Sends this device to the patron's devices: a device without an activation id is activated
     * (its id is kept), one with it comes back as the server keeps it: once unlinked, inactive,
     * and its id is forgotten, so that the next login activates the device anew.
     */
    fun checkDevice(userId: String, device: Device): Flow<Device> =
        flow { emit(remoteDataSource.activateDevice(userId, device).also { localDataSource.setActivationId(if (it.active) it.id.orEmpty() else "") }) }
            .flowOn(Dispatchers.IO)
}
