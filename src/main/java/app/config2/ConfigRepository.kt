package app.config2

import app.data.DataSource
import app.data.ReaderDao
import app.data.ResourceDataSource
import app.data.UserSettings

/**
 * The configuration's sources: the settings, the library's server (its data source and its network
 * source), the local cache and the app's resources.
 */
class ConfigRepository(
    private val userSettings: UserSettings,
    private val remoteDataSource: DataSource,
    private val networkDataSource: DataSource,
    private val cacheDataSource: ReaderDao,
    private val resourceDataSource: ResourceDataSource
)
