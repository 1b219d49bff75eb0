package app.datasource

import challengemapper.toChallengesActive
import com.google.gson.Gson
import com.google.gson.JsonArray
import app.data.DataSource
import app.library.model.GuestEmailsRequest
import app.favorites.FavoriteRecord
import invitationmapper.toInvitationModel
import invitations.InvitationModel
import librarymapper.toClientLibrary
import mapper.toBookmarkModel
import mapper.toLibraryItemWithStats
import mapper.toLocalProgress
import mapper.toNotificationSummary
import mapper.toPhysicalRecord
import mapper.toProgressEvent
import mapper.toStatusModel
import app.loans.Bookmark
import media.LastListening
import app.model.CheckoutLoan
import app.model.Hold
import app.model.Notification
import network.ServiceFactory
import velvitro.reader.domain.ClientLibrary
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import settings.LibrarySettings

// Remote data source backed by the Retrofit services.
class RetrofitDataSource(
    private val serviceFactory: ServiceFactory,
    private val session: LibrarySettings
) : DataSource {

    override suspend fun getHolds(page: Int?, pageSize: Int?): List<Hold> =
        serviceFactory.holdService(session.token)
            .getHolds(session.patronId, page, pageSize).map { toPhysicalRecord(it!!) }

    override suspend fun cancelHolds(holdId: String): Hold =
        toPhysicalRecord(serviceFactory.holdService(session.token).cancelHold(holdId))

    override suspend fun deleteBookmark(baseUrl: String, bookmark: Bookmark): Bookmark {
        // Uses the caller's base URL rather than anything from the session.
        return toBookmarkModel(
            serviceFactory.mediaService(baseUrl).deleteBookmarkMedia(
                bookmark.recordId, bookmark.id
            )
        )
    }

    override suspend fun postNotificationRead(ids: List<String>): Boolean {
        val service = serviceFactory.notificationsService(session.token)
        return service.postNotificationRead(session.patronId, Gson().toJsonTree(ids) as JsonArray)
    }

    override suspend fun checkoutLoan(recordId: String, issueDate: String?, from: String): CheckoutLoan {
        val tokenResponse = session.tokenResponse
        val params = HashMap<String, String>().apply {
            // Leaves issueDate out entirely when it is null or empty, rather than sending a blank
            // value.
            if (!issueDate.isNullOrEmpty()) {
                put("issueDate", issueDate)
            }
            put("patronId", session.patronId)
            put("from", from)
        }

        return toLibraryItemWithStats(
            if (tokenResponse != null) {
                serviceFactory.retrofitService(session.token)
                    .postCheckoutLoan(tokenResponse.accessToken, recordId, params)
            } else {
                serviceFactory.retrofitService(session.token)
                    .postCheckoutLoan(recordId, params)
            }
        )
    }

    override suspend fun deleteFavorite(recordId: String, favoriteId: String): List<FavoriteRecord> {
        return serviceFactory.retrofitService(session.token)
            .deleteFavoriteRecord(recordId, favoriteId).map { toStatusModel(it) }
    }

    override suspend fun sendInvitations(guestEmails: List<String>): List<InvitationModel> {
        val response = serviceFactory.retrofitService(session.token)
            .sendInvitation(GuestEmailsRequest(guestEmails))
        val invitationsOk = response.invitationsOk
        // Succeeds only when every guest email was accepted, judged by count alone; otherwise
        // throws with the error list and any partial successes, missing lists becoming empty.
        if (invitationsOk != null && invitationsOk.size == guestEmails.size) {
            return invitationsOk.map { it.toInvitationModel() }
        } else {
            val listError = response.invitationsError
            throw SendInvitationException().apply {
                d(listError ?: emptyList())
                c(invitationsOk?.map { it.toInvitationModel() } ?: emptyList())
            }
        }
    }

    override suspend fun getPersonalChallengesActive() = toChallengesActive(
        serviceFactory.challengesService(session.token).getPersonalChallenges()
    )

    override suspend fun logout() {
        return serviceFactory.retrofitService(session.token).logout()
    }

    override suspend fun getNotificationsUnread(): List<Notification> =
        serviceFactory.notificationsService(session.token)
            .getNotificationUnreadList(session.patronId).map { it.toNotificationSummary() }

    override suspend fun getClientLibraries(patronId: String): List<ClientLibrary> {
        // Called without the session token.
        return serviceFactory.retrofitService()
            .getClientLibrariesFilter(patronId).map {
                toClientLibrary(it)
            }
    }

    override suspend fun postLastListening(patronId: String, lastListening: LastListening): LastListening {
        // Null when no server config is set; that null is passed straight on to the service
        // factory.
        val baseUrl = session.serverConfig?.url
        return serviceFactory.nubePlayerService(baseUrl)
            .postLastListening(patronId, lastListening.toProgressEvent()).toLocalProgress().copy(
                recordId = lastListening.recordId
            )
    }
}
