package app.datasource

import app.favorites.FavoriteRecord
import app.gamification.mapper.toActivityItems
import app.library.model.PostCheckoutLoanResponse
import app.loans.Annotation
import app.loans.Bookmark
import app.loans.LoanRecord
import app.loans.RecordBook
import app.model.CheckoutLoan
import app.model.UserList
import com.google.gson.JsonObject
import velvitro.reader.data.services.FollowService
import velvitro.reader.data.services.NubePlayerService
import velvitro.reader.data.services.RetrofitService
import velvitro.reader.data.services.StatisticsService
import velvitro.reader.data.services.UserListsService

class RetrofitDataSource(
    private val serviceFactory: ServiceFactory,
    private val session: LibrarySettings
) : DataSource {

    override suspend fun getRecord(
        recordId: String
    ): RecordBook {
        val service = serviceFactory.retrofitService(session.token())
        val recordBook = service.getRecordBook(recordId)
        return toRestrictionModel(recordBook)
    }

    override suspend fun getVideoStatistics(
        checkoutId: String
    ): Statistics {
        val service = serviceFactory.statisticsService(session.token())
        val response = service.getStatisticsVideo(checkoutId)
        return toStatistics(response, MediaType.VIDEO)
    }

    override suspend fun putUserList(
        patronId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserList {
        val service = serviceFactory.userListsService(session.token())
        // All four fields are always sent, so the list is fully overwritten rather than partly
        // patched.
        val fields: MutableMap<String, Any> = HashMap()
        fields["listName"] = listName
        fields["listDescription"] = listDescription
        fields["privateList"] = privateList
        fields["selectedCoverIdx"] = selectedCoverIdx
        val response = service.putUserList(patronId, listId, fields)
        return toShelfCategory(response)
    }

    override suspend fun renewLoan(
        patronId: String?,
        loanId: String,
        days: Int
    ): LoanRecord {
        val service = serviceFactory.retrofitService(session.token())
        // Null or empty patronId selects the overload without a patron segment. Any other value is
        // passed through.
        val loan =
            if (patronId.isNullOrEmpty()) service.postCheckOutRenew(loanId, days)
            else service.postCheckOutRenew(patronId, loanId, days)
        return toBookModel(loan)
    }

    override suspend fun deleteBookmark(
        bookmark: Bookmark
    ): Bookmark? {
        // A bookmark without an id returns null and makes no network call.
        if (bookmark.id.isNullOrEmpty()) return null

        // This service is built from the current user's id, not the session token, and receives
        // null when there is no current user.
        val service = serviceFactory.nubePlayerService(session.currentUser()?.userId)
        val deleted = service.deleteBookmark(
            token = bookmark.id,
            recordId = bookmark.recordId
        )
        return toBookmarkModel(deleted)
    }

    override suspend fun getScoreDetails(
        patronId: String,
        recordId: String
    ): List<ActivityItem> {
        val service = serviceFactory.retrofitService(session.token())
        val response = service.getScoreDetail(
            patronId = patronId,
            recordId = recordId
        )
        return response.toActivityItems()
    }

    override suspend fun deleteAnnotation(
        annotation: Annotation
    ) {
        // This service is built without a session token.
        val service = serviceFactory.annotationService()
        service.deleteAnnotation(annotation.id)
    }

    override suspend fun getCustomURL(
        libraryId: String?,
        url: String
    ): String {
        val service = serviceFactory.retrofitService(session.token())
        val jsonURL: JsonObject = service.getCustomURL(
            libraryId = libraryId,
            url = url,
            skipReferer = "no",
            includeOrigin = "yes"
        )
        // The response must contain "redirect". If it is missing or JSON null, asString throws
        // instead of returning a default.
        return jsonURL["redirect"].asString
    }

    override suspend fun getLoanById(checkoutId: String, patronId: String): LoanRecord {
        val service = serviceFactory.retrofitService(session.token())
        val loan = service.getCheckoutById(patronId, checkoutId)
        return toBookModel(loan)
    }

    override suspend fun getScormStatistics(checkoutId: String): Statistics {
        val service = serviceFactory.statisticsService(session.token())
        val response = service.getStatisticsScorm(checkoutId)
        return toStatistics(response, MediaType.SCORM)
    }

    override suspend fun getFollowedUserLists(
        patronId: String,
        page: Int,
        pageSize: Int
    ): List<UserList> {
        val service = serviceFactory.followService(session.token())
        val response = service.getFollowedUserList(
            patronId = patronId,
            page = page,
            pageSize = pageSize
        )

        // Only the nested userList of each followed item is kept, in server order.
        return response.items.map {
            toShelfCategory(it.userList)
        }
    }

    override suspend fun checkoutLoanRss(
        recordId: String,
        libraryId: String,
        issueDate: String?,
        from: String
    ): CheckoutLoan {
        val map: MutableMap<String, String> = HashMap()
        val authManager = session.refreshToken()
        // issueDate is sent only when it has content, so null and "" both omit the key.
        if (!issueDate.isNullOrEmpty()) {
            map["issueDate"] = issueDate
        }
        map["patronId"] = session.patronId()
        map["from"] = from
        val response: PostCheckoutLoanResponse
        // A refreshed auth manager selects the overload that carries its access token explicitly.
        // A null one falls back to the call without it. Both still build the service from
        // session.token().
        if (authManager != null) {
            val service = serviceFactory.retrofitService(session.token())
            response = service.postCheckoutLoanRss(authManager.accessToken, recordId, libraryId, map)
        } else {
            val service = serviceFactory.retrofitService(session.token())
            response = service.postCheckoutLoanRss(recordId, libraryId, map)
        }
        return toLibraryItemWithStats(response)
    }

    override suspend fun deleteAllFavorites(patronId: String): List<FavoriteRecord> {
        val service = serviceFactory.retrofitService(session.token())
        val response = service.deleteAllFavorites(patronId)
        return response.map { it.toStatusModel() }
    }

}
