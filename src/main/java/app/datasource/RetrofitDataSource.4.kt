package app.datasource

import app.device.Device
import loans.AnnotationEntry
import app.model.PurchaseSuggestion
import gamification.toDomainBook
import author.AuthorProfile
import network.ServiceFactory
import badges.BookItem
import lists.ListRecord
import lists.UserList
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.data.server.picture.PicturePatronsService
import playlist.PlaylistItem
import mapper.toAnnotationDomain
import mapper.toAuthorProfile
import mapper.toCatalogItem
import mapper.toPlaylistItem
import mapper.toSearchItem
import mapper.toShelfCategory
import mapper.toUserListItemModel
import app.data.DataSource
import settings.LibrarySettings
import bookclub.BookClubCarousel

/**
 * Every call reads session.serverUrl afresh, so a change of server applies from the next request
 * on, with no cached service held here.
 */
class RetrofitDataSource(
	private val serviceFactory: ServiceFactory,
	private val session: LibrarySettings
) : DataSource {

	override suspend fun deletePatronUserPicture(patronId: String) {
		val service = serviceFactory.getService(session.serverUrl, PicturePatronsService::class.java)
		service.deletePatronUserPicture(patronId)
	}


	override suspend fun deletePurchaseSuggestion(purchaseId: String, recordId: Int): PurchaseSuggestion {
		return serviceFactory.getRetrofitService(session.serverUrl).deletePurchaseSuggestion(purchaseId, recordId).toCatalogItem()
	}

	override suspend fun deleteRecordFromList(userId: String, listId: Int, recordId: Int): ListRecord {
		return serviceFactory.getUserListsService(session.serverUrl).deleteRecordFromList(userId, listId, recordId).toUserListItemModel()
	}

	override suspend fun deleteUserList(userId: String, listId: Int): UserList {
		return serviceFactory.getUserListsService(session.serverUrl).deleteUserList(userId, listId).toShelfCategory()
	}

	override suspend fun sendRecoverPassword(email: String) {
		val response = serviceFactory.getRetrofitService(session.serverUrl).sendRecoverPass(email)
		// A successful response returns without reading the body; only failures throw.
		if (response.isSuccessful.not()) {
			// HTTP 429: the server is rate limiting the requests
			if (response.code() == 429) {
				// The 429 check must come before the generic failure so callers can tell rate
				// limiting apart from other errors.
				throw TooManyRequestException()
			}
			throw ResponseException(response.errorBody()?.string(), response.errorBody()?.string())
		}
	}

	override suspend fun skipResponse(msgId: String) {
		serviceFactory.getSkipResponseService(session.serverUrl).postSkipResponse(msgId)
	}

	override suspend fun updatePatronPassword(user: String, password: String) {
		serviceFactory.getRetrofitService(session.serverUrl).logout(user, password)
	}

	override suspend fun getRssItem(id: String, pageCount: Int, pageSize: Int): List<PlaylistItem> {
		// Items with an empty rhId are dropped before mapping, and each remaining item is tagged
		// with the playlist id it was fetched for.
		return serviceFactory.getRetrofitService(session.serverUrl).getRssItems(id, pageCount, pageSize).items.filter { it.rhId.isNotEmpty() }.map { it.toPlaylistItem(id) }
	}

	override suspend fun forwardInvitation(id: Int): Boolean {
		// Only a positive invitationId counts as success; zero or a negative id yields false.
		return serviceFactory.getRetrofitService(session.serverUrl).forwardInvitation(id).invitationId > 0
	}

	override suspend fun unFollowAuthors(user: String, authorIds: List<String>): List<AuthorProfile> {
		return serviceFactory.getFollowService(session.serverUrl).postUnFollowAuthor(user, authorIds).map { it.toAuthorProfile() }
	}

	override suspend fun addRecordToList(user: String, listId: Int, recordId: String): ListRecord {
		// The record id travels in the request body under the key "resourceId", not in the path.
		val params = hashMapOf("resourceId" to recordId)
		return serviceFactory.getUserListsService(session.serverUrl).postRecordToList(user, listId, params).toUserListItemModel()
	}

	override suspend fun getActivatedDevices(user: String): List<Device> {
		return serviceFactory.getActivationService(session.serverUrl).getActivatedDevices(user).map { it.toSearchItem() }
	}

	override suspend fun getAnnotationsFromBookId(user: String,lib: String, rh: String): List<AnnotationEntry> {
		// Unlike the other calls, this service is obtained without session.serverUrl.
		return serviceFactory.getPartnerLibraryService().getAnnotationsFromBookId(user, lib, rh).map { it.toAnnotationDomain() }
	}

	override suspend fun getBadges(user: String): List<BookItem> {
		val response = serviceFactory.getRetrofitService(session.serverUrl).getBadges(user)
		return response.map { it.toDomainBook() }
	}

	override suspend fun getBookClubCarousel(user: String): List<BookClubCarousel> {
		return serviceFactory.getBookClubService(session.serverUrl).getBookClubCarousel(user)
	}

}
