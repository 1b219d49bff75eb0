package app.datasource

import app.device.Device
import app.findaway.FindAwaySessionRequest
import app.loans.LoanRecord
import app.login.toUserInfo
import app.mapper.toBookModel
import app.mapper.toBookmarkModel
import app.mapper.toLibraryItemWithStats
import app.mapper.toLibrarySummary
import app.mapper.toSearchItem
import app.mapper.toShelfCategory
import app.model.CheckoutLoan
import app.model.UserList
import app.network.ServiceFactory
import app.settings.LibrarySettings
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import velvitro.reader.domain.login.UserInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder

// Remote data source that performs the DataSource calls through the Retrofit services.
@Suppress("LargeClass", "TooManyFunctions")
class RetrofitDataSource(
    private val serviceProvider: ServiceFactory,
    private val handlePreferences: LibrarySettings
) : DataSource {

    override suspend fun deleteNotifications(ids: List<String>): Boolean {
        return serviceProvider.notificationsService(handlePreferences.baseUrl)
            .deleteNotifications(handlePreferences.token, Gson().toJsonTree(ids) as JsonArray)
    }

    override suspend fun loginExternal(
        baseUrl: String,
        client: String,
        session: Map<String, String>,
        clientKey: String,
        authType: String,
        service: String
    ): UserInfo {
        // Each session entry becomes a string property of the body. Map keys are unique, so no
        // property is written twice.
        val body = JsonObject()
        for ((key, value) in session) {
            body.addProperty(key, value)
        }

        return serviceProvider.retrofitService(url = baseUrl)
            .postExternalLogin(
                host = authType,
                service = service,
                clientId = client,
                clientKey = clientKey,
                body = body
            ).toUserInfo()
    }

    override suspend fun getBookmarks(
        baseUrl: String,
        libraryId: String,
        bookId: String
    ): List<app.loans.Bookmark> {
        return serviceProvider.mediaService(baseUrl = baseUrl)
            .getBookmarkMedia(libraryId = libraryId, resourceId = bookId)
            .map { resource -> resource.toBookmarkModel() }
    }

    override suspend fun returnCheckoutLoan(
        libraryId: Int,
        bookId: String
    ): CheckoutLoan? {
        return serviceProvider.retrofitService(handlePreferences.baseUrl)
            .postReturnCheckout(
                libraryId = libraryId,
                bookId = bookId
            ).toLibraryItemWithStats()
    }

    override suspend fun putDeleteAccount(id: String): UserInfo {
        // The body carries only userAreaAccess set to false; no other account field is sent.
        val body = JsonObject().apply {
            addProperty("userAreaAccess", false)
        }

        return serviceProvider.retrofitService(handlePreferences.baseUrl)
            .putDeleteAccount(
                id = id,
                body = body
            )
            .toUserInfo()
    }

    override suspend fun getLoansRecords(authId: String?): List<LoanRecord> {
        // Accounts flagged for library loans read them from the library endpoint
        return if (handlePreferences.account?.isLibraryLoan() != true) {
            serviceProvider.retrofitService(handlePreferences.baseUrl)
                .getCheckoutLoans(id = authId)
        } else {
            serviceProvider.retrofitService(handlePreferences.baseUrl)
                .getLibraryLoans(libraryName = authId)
        }.map { loans -> loans.toBookModel() }
    }

    override suspend fun deleteUnFollowUserList(id: String, user: Int): UserList? {
        return serviceProvider.followService(handlePreferences.baseUrl)
            .postUnFollowUserList(id = id, user = user).userList.toShelfCategory()
    }

    override suspend fun updatePassword(password: String, currentPassword: String, userId: String?, sessionId: String?) {
        // addProperty stores a null sessionId as a JsonNull member, not as a string.
        val body = JsonObject().apply {
            addProperty("currentPassword", currentPassword)
            addProperty("newPassword", password)
            addProperty("session", sessionId)
        }

        return serviceProvider.userService(handlePreferences.baseUrl)
            .postUserInfo(id = userId, body = body)
    }

    override suspend fun getFindAwaySession(findAwayId: String): String? {
        // The single id is wrapped in a one-element array. The returned sessionId may be null.
        val sessionRequest = FindAwaySessionRequest(listOf(findAwayId).toTypedArray(), "APP_NAME_PLACEHOLDER")

        return serviceProvider.findAwayService()
            .getFindAwaySession(request = sessionRequest).sessionId
    }

    override suspend fun loginOTK(client: String, clientKey: String, service: String?, host: String?, authType: Int?): UserInfo {
        // A null or empty host falls back to the stored base URL, so OTK login can target another
        // server.
        val retro = if (!host.isNullOrEmpty()) {
            serviceProvider.retrofitService(host)
        } else {
            serviceProvider.retrofitService(handlePreferences.baseUrl)
        }

        // Both values are URL-encoded because the body is form-encoded; a '&' or '=' in a password
        // would otherwise split it into extra fields.
        var parameters = "userId=${URLEncoder.encode(client, "UTF-8")}&password=${URLEncoder.encode(clientKey, "UTF-8")}"
        // A non-null authType wins, and the library field is then never sent, even when service is
        // set. The Int needs no encoding.
        if (authType != null) {
            parameters += "&userType=$authType"
        } else if (!service.isNullOrEmpty()) {
            parameters += "&library=${URLEncoder.encode(service, "UTF-8")}"
        }
        val rBody = parameters.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
        return retro.loginOtkWithLibrary(
            body = rBody
        ).toUserInfo()
    }

    override suspend fun updateActivatedDevice(baseUrl: String, deviceInfo: Device): Device? {
        return serviceProvider.activationService(handlePreferences.baseUrl)
            .activateDevice(
                activationCode = baseUrl,
                deviceId = deviceInfo.toLibrarySummary()
            )
            .toSearchItem()
    }

    override suspend fun postUserList(id: String?, userListName: String, userListDescription: String, priority: Boolean): UserList? {
        // The priority flag is sent as privateList, and the cover index always starts at 0.
        val jsonBody = HashMap<String, Any>().apply {
            put("listName", userListName)
            put("listDescription", userListDescription)
            put("privateList", priority)
            put("selectedCoverIdx", 0)
        }

        val service = serviceProvider.userListsService(handlePreferences.baseUrl).postUserList(id, jsonBody)
        return service.toShelfCategory()
    }

    override suspend fun loginRemote(client: String, clientKey: String, service: String?, token: String?, host: String?): UserInfo {
        // The host goes through as given, with no fallback to the stored base URL as in loginOTK.
        return serviceProvider.retrofitService(host)
            .loginRemote(
                user = client,
                password = clientKey,
                library = service,
                session = token
            ).toUserInfo()
    }

}
