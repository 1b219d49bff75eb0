package app.config2

import app.data.DataSource
import content.ExternalLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A patron's access to a title's external content: its opening (now, for at most maxGrantMillis)
 * registered on the library's server, which tells whether it is granted.
 */
class AccessRepository(private val remoteDataSource: DataSource) {

    fun fetchAccess(userid: String, nameBranding: String, deviceUserAgent: String, timeZone: String, resourceId: String, nowEpochMillis: Long, maxGrantMillis: Long): Flow<Boolean> =
        flow {
            emit(remoteDataSource.postExternalLink2(
                ExternalLink(ACCESS, resourceId, nameBranding, timeZone, deviceUserAgent, userid,
                    nowEpochMillis.toString(), (nowEpochMillis + maxGrantMillis).toString())
            ))
        }.flowOn(Dispatchers.IO)

    private companion object {
        const val ACCESS = "ACCESS"
    }
}
