package app.config2

import app.config.Configuration2
import app.data.DataSource
import app.data.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The settings the catalogue is shown with: the library's configuration in the stored locale.
 */
class CatalogRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    /** forceReload fetches the settings from the server and stores them; else the stored ones. */
    fun getCatalogSettings(forceReload: Boolean): Flow<Configuration2> =
        flow {
            val stored = localDataSource.getConfiguration()
            emit(
                if (!forceReload && stored != null) stored
                else remoteDataSource.getConfigurationByUrl(
                    localDataSource.getLocale(), localDataSource.getUserId(), localDataSource.getBaseUrl()
                ).also { localDataSource.storeConfiguration(it) }
            )
        }.flowOn(Dispatchers.IO)
}
