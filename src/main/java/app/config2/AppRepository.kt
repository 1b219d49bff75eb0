package app.config2

import app.data.DataSource
import app.data.UserSettings
import domain.ActivityItem
import domain.RankingList
import domain.UserGroupsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The logged-in patron's gamification on the library's server, fetched on each collection.
 */
class AppRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    /** The patron's badges, grouped by their type in the order the server gives them. */
    fun getUserGroups(): Flow<List<UserGroupsInfo>> = flow {
        emit(remoteDataSource.getBadges(localDataSource.getUserId()).groupBy { it.type }.map { UserGroupsInfo(it.key, it.value) })
    }.flowOn(Dispatchers.IO)

    /** The rankings of the patron's centre and of the whole platform, this month and overall. */
    fun getRanking(): Flow<HashMap<String, RankingList?>> = flow {
        emit(remoteDataSource.getRanking(localDataSource.getUserId()))
    }.flowOn(Dispatchers.IO)

    fun getUserId(): String = localDataSource.getUserId()

    /** The points of the patron's activities in the month (yyyy-MM), or overall when it is null. */
    fun getActivityItems(month: String?): Flow<List<ActivityItem>> = flow {
        emit(remoteDataSource.getScoreDetails(localDataSource.getUserId(), month.orEmpty()))
    }.flowOn(Dispatchers.IO)
}
