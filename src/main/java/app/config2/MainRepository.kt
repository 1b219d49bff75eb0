package app.config2

import app.data.DataSource
import app.data.UserSettings

/**
 * The app's main data: the library's server and the settings.
 */
class MainRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
)
