package app.datasource

import careerplan.SkillDetail
import app.data.DataSource
import gamification.toRanking
import app.loans.RecordMediaInfo
import login.toUserInfo
import mappers.toCatalogItem
import mappers.toRecordDetails
import mappers.toRecordHistoryList
import mappers.toRecordItem
import mappers.toSearchGroup
import mappers.toSectionGroup
import mappers.toShelfCategory
import mappers.toSkillDetail
import mappers.toUserModel
import app.model.CatalogRecord
import app.model.PurchaseSuggestion
import app.model.RecordHistory
import network.ServiceFactory
import velvitro.reader.domain.login.UserInfo
import profile.UserPicture
import ranking.RankingList
import search.SearchGroup
import settings.LibrarySettings
import statistics.Statistics
import statistics.StatisticsType
import statisticsmapper.toStatistics
import app.usergroup.model.UserGroups
import userlists.UserList

/**
 * Each call reads session.getBaseUrl() again when it builds its service, so a changed base URL
 * takes effect on the next request.
 */
class RetrofitDataSource(
    private val serviceFactory: ServiceFactory,
    private val session: LibrarySettings,
) : DataSource {

    /**
     * Null entries in the response are dropped before mapping. Each remaining item is tagged with
     * the requested recordId and origin, not with values taken from the response.
     */
    override suspend fun getRecordMediaInfo(
        recordId: String,
        format: String,
        origin: String,
    ): List<RecordMediaInfo> =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getRecordMediaInfo(recordId, format, origin)
            .filterNotNull().map { it.toRecordItem(recordId, origin) }

    override suspend fun getSearchByFilter(
        pageSize: Int,
        offset: Int,
        term: String,
        keyLocation: String,
        catalogueSelected: Boolean,
        acceptSuggestions: Boolean,
        lang: String,
        orderDate: Boolean,
        orderAlfa: Int,
    ): SearchGroup =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getSearchByFilter(
                pageSize,
                offset,
                term,
                keyLocation,
                catalogueSelected,
                acceptSuggestions,
                lang,
                orderDate,
                orderAlfa,
            )
            .toSearchGroup()

    override suspend fun getUserGroups(userId: String): UserGroups =
        serviceFactory.userGroupsService(session.getBaseUrl())
            .getUserGroups(userId = userId)
            .toSectionGroup()

    override suspend fun getRanking(bibliotecaCodigo: String): HashMap<String, RankingList?> {
        // Every key is always present, and a period missing from the response maps to a null value
        // rather than being left out. All four periods resolve users through the same shared
        // usersMap.
        serviceFactory.retrofitService(session.getBaseUrl()).getRanking(bibliotecaCodigo).let {
            return hashMapOf(
                "platformAllTime" to
                    it.platformAllTime?.toRanking(it.usersMap),
                "platformMonth" to
                    it.platformMonth?.toRanking(it.usersMap),
                "centerAllTime" to
                    it.centerAllTime?.toRanking(it.usersMap),
                "centerMonth" to
                    it.centerMonth?.toRanking(it.usersMap),
            )
        }
    }

    /**
     * The mapped picture gets the requested userId, not one read from the response.
     */
    override suspend fun getUserPicture(userId: String): UserPicture =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getUserPicture(userId)
            .toUserModel(userId)

    /**
     * Obtiene el detalle de una skill.
     *
     * @param skillCode: Identificador de la skill
     * @return SkillDetail
     */
    override suspend fun getSkillDetail(skillCode: String): SkillDetail =
        serviceFactory.careerPlanService(session.getBaseUrl()).getSkillDetail(skillCode)
            .toSkillDetail()

    override suspend fun getUserInfo(token: String): UserInfo =
        serviceFactory.patronsService(session.getBaseUrl()).getUserInfo(token).toUserInfo()

    override suspend fun getUserLists(userId: String?, from: Int, size: Int): List<UserList> =
        serviceFactory.userListsService(session.getBaseUrl())
            .getUserLists(userId, from, size)
            .map { it.toShelfCategory() }

    override suspend fun getAudioStatistics(userId: String?): Statistics =
        serviceFactory.statisticsService(session.getBaseUrl())
            .getStatisticsAudio(userId)
            .toStatistics(StatisticsType.AUDIO)

    override suspend fun getUserHistoryList(from: Int, size: Int): List<RecordHistory> =
        serviceFactory.historyService(session.getBaseUrl())
            .getUserHistoryList(from, size)
            .toRecordHistoryList()

    override suspend fun getLearningExperiencesAssociated(
        userId: String?,
        expId: String
    ): List<CatalogRecord> {
        // Both values are interpolated as they are, so a null userId becomes the literal text
        // "null" inside the query.
        var  query = "learningExperienceAssociatedNinfs_ss:${expId} AND " +
                "learningExperienceAssociatedUserIds_ss:${userId}"
        // The arguments 10, 0 and true are fixed, so callers cannot change them.
        return serviceFactory.retrofitService(session.getBaseUrl())
            .getLearningExperiencesAssociated(10, 0, true, query)
            .map { it.toRecordDetails() }
    }

    override suspend fun getPurchaseSuggestions(userId: String?): List<PurchaseSuggestion> =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getPurchaseSuggestions(userId).map { it.toCatalogItem() }

}
