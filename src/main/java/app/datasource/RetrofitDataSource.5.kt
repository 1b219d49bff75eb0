package app.datasource

import app.authors.AuthorProfile
import app.bookmarks.LocalBookmark
import app.careerplan.CareerPlan
import app.careerplan.CareerPlanHistoryItem
import app.catalog.Carrousel
import app.converters.toAuthorProfile
import app.converters.toCareerPlan
import app.converters.toCareerPlanHistory
import app.converters.toLocalBookmark
import app.converters.toShelfCategory
import app.converters.toShelfModel
import app.favorites.FavoriteInfo
import app.invitationmapping.toInvitation
import app.invitations.Invitation
import app.mapping.toDomain
import app.network.ServiceFactory
import app.settings.LibrarySettings
import app.data.DataSource
import app.userlists.UserList
import com.google.gson.Gson
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * Each call reads session.baseUrl() when it runs, so a changed base URL applies to the next
 * request.
 */
class RetrofitDataSource(
  private val serviceFactory: ServiceFactory,
  private val session: LibrarySettings
) : DataSource {
  override suspend fun getBookClubUrl(
      userId: String,
      shortName: String,
  ): String {
    // A missing body yields an empty string, not an exception, so callers cannot tell it apart
    // from an empty URL.
    return serviceFactory.bookClubService(session.baseUrl())
        .getBookClubUrl(userId, shortName).body()?.string().orEmpty()
  }
  override suspend fun getCareerPlanHistory(): List<CareerPlanHistoryItem> {
    return serviceFactory.careerPlanService(session.baseUrl()).getCareerPlanHistory().toCareerPlanHistory()
  }
  override suspend fun getCarrousel(external_user_id: String, carrusel: String): List<Carrousel> {
    val response = serviceFactory.retrofitService(session.baseUrl()).getCarrousel(
      external_user_id = external_user_id,
      carrusel = carrusel,
    )
    // Keep the raw catalog response as JSON
    val serializedResponse = Gson().toJson(response)
    session.saveString("CatalogResponse", serializedResponse)
    // The response is saved before mapping, so a mapping failure still leaves this call's response
    // stored. Each call overwrites the previous value under the same key.
    return response.map { it.toDomain() }
  }
  override suspend fun getCertificateSigned(courseID: String): String {
    val resp = serviceFactory.historyService(session.baseUrl()).getCertificateSigned(courseID)
    // Only a missing body raises an error. A present but empty body returns an empty string.
    if (resp.body() != null) {
      return resp.body()?.string() ?: ""
    } else {
      throw ResponseException(resp.raw())
    }
  }
  /**
   * Only a ResponseException with status 404 becomes null. Any other failure, including other HTTP
   * errors, reaches the caller unchanged.
   */
  override suspend fun getCurrentCareerPlan(): CareerPlan? {
    return try {
      serviceFactory.careerPlanService(session.baseUrl()).getCurrentCareerPlan().toCareerPlan()
    } catch (e: Exception) {
      // A 404 means there is no current career plan
      if (e is ResponseException && e.getStatusCode() == 404) {
        null
      } else {
        throw e
      }
    }
  }
  override suspend fun getFavorites(
      sortBy: String,
      page: Int,
      pageSize: Int,
  ): FavoriteInfo {
    return serviceFactory.retrofitService(session.baseUrl())
        .getFavorites(sortBy = sortBy, page = page, pageSize = pageSize).toShelfModel()
  }
  override suspend fun getJalroDex(external_user_id: String): List<AuthorProfile> {
    val response = serviceFactory.followService(session.baseUrl()).getJalroDex(external_user_id)
    return response.map { it.toAuthorProfile() }
  }
  override suspend fun getInvitations(): List<Invitation> {
    val response = serviceFactory.retrofitService(session.baseUrl()).getInvitations()
    return response.map { it.toInvitation() }
  }
  override suspend fun getLastReading(
      externalUserId: String,
      externalReferenceId: String,
      formatReference: List<String>,
  ): List<LocalBookmark> {
    // This is the only call here whose service is built without session.baseUrl().
    return (
        serviceFactory.partnerLibraryService()
            .getLastReading(externalUserId, externalReferenceId, formatReference)
    ).filterNotNull().map { it.toLocalBookmark() }
  }
  override suspend fun getList(listId: Int): UserList {
    return serviceFactory.userListsService(session.baseUrl()).getList(listId).toShelfCategory()
  }
  override suspend fun getProgress(
      page: Int,
      pageSize: Int,
  ): HashMap<String, Float> {
    val itemsProgress = HashMap<String, Float>()
    val lastProgress = serviceFactory.historyService(session.baseUrl()).getProgress(page, pageSize)
    // If an id appears twice, the later entry's progress wins. An empty page yields an empty map.
    lastProgress.forEach {
      itemsProgress[it.id] = it.progress
    }
    return itemsProgress
  }
}
