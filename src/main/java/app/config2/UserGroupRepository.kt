package app.config2

import app.data.DataSource
import app.data.UserSettings
import app.usergroup.model.UserGroups
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The user groups of the logged-in patron on the library's server: those the patron belongs to
 * and those the patron owns, fetched on each collection.
 */
class UserGroupRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    val userGroups: Flow<UserGroups?> =
        flow<UserGroups?> { emit(remoteDataSource.getUserGroups(localDataSource.getUserId())) }.flowOn(Dispatchers.IO)
}
