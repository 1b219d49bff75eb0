package app.config2

import app.data.DataSource
import app.data.UserSettings
import app.device.Device
import app.loans.LoanRecord
import app.model.PurchaseSuggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The app's main data: the library's server and the settings. It holds the logged-in patron's
 * purchase suggestions on the server, fetched on each collection, and its activated devices.
 */
class MainRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    /** Renews the patron's loan: the loan with its new end. */
    fun renewLoan(checkoutId: Int): Flow<LoanRecord> =
        flow { emit(remoteDataSource.renewLoan(null, localDataSource.getUserId(), checkoutId)) }.flowOn(Dispatchers.IO)

    /** Returns the patron's loan before it ends. */
    fun returnLoan(checkoutId: Int): Flow<Unit> =
        flow {
            remoteDataSource.returnCheckoutLoan(checkoutId, localDataSource.getUserId())
            emit(Unit)
        }.flowOn(Dispatchers.IO)

    fun getPurchaseSuggestions(): Flow<List<PurchaseSuggestion>> =
        flow { emit(remoteDataSource.getPurchaseSuggestions(localDataSource.getUserId())) }.flowOn(Dispatchers.IO)

    /** Deletes the patron's suggestion of this id: the suggestion deleted. */
    fun deletePurchaseSuggestion(id: Int): Flow<PurchaseSuggestion> =
        flow { emit(remoteDataSource.deletePurchaseSuggestion(localDataSource.getUserId(), id)) }.flowOn(Dispatchers.IO)

    /** The patron's activated devices; before a login, those of the patron whose user id the login sent. */
    fun getActivatedDevices(): Flow<List<Device>> =
        flow { emit(remoteDataSource.getActivatedDevices(patronId())) }.flowOn(Dispatchers.IO)

    /** Sends the device's new state (its active flag) to the patron's devices: the device as saved. */
    fun updateActivatedDevice(device: Device): Flow<Device?> =
        flow { emit(remoteDataSource.updateActivatedDevice(patronId(), device)) }.flowOn(Dispatchers.IO)

    /** The id of this device's activation. */
    fun getActivationId(): String = localDataSource.getActivationId()

    private fun patronId() = localDataSource.getUserId().ifEmpty { localDataSource.getUserName() }
}
