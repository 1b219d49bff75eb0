/*
 * Implements UserSettings as a thin layer over a LibrarySettings store. Most members pass straight
 * through to a typed LibrarySettings accessor, while the rest read and write string, int, long and
 * boolean values under fixed keys. Lists and user info are kept as Gson JSON strings written by
 * saveJson and read back with Gson or loadList, and the stored configuration entity is converted
 * to Configuration2 on every read. Some results also depend on Android boolean and string
 * resources read through the stored context, such as forced library ids, SIR login and hidden last
 * access. The account menu is rebuilt from the stored configuration on each request, so a
 * configuration must be stored before the menu reflects it.
 */
package app.prefs

import android.os.Environment
import android.text.format.DateUtils
import app.account.AccountMenuItem
import app.account.AccountMenuItemKind
import app.account.LastAccess
import app.account.UserCredentials
import app.model.CatalogModel
import app.mapping.toDomain
import app.config.AppIntroPageConf
import app.config.BookClubConfig
import app.config.Configuration2
import app.config.SolutionType
import app.config.entity.ConfigurationEntity
import app.data.mapper.toRefreshToken
import app.data.mapper.toSettingsModel
import app.library.model.CatalogResponse
import app.library.model.FooterResponse
import app.library.model.RefreshTokenResponse
import app.mapper.toBookClubConfig
import app.mapper.toBookClubResponse
import app.mapper.toConfiguration
import app.mapper.toConfigurationEntity
import app.mapper.toLoginResponse
import app.mapper.toUserInfo
import app.model.ReaderParams
import app.data.UserSettings
import app.storage.HashUtils
import settings.LibrarySettings
import app.theme.ThemeMode
import app.util.HeaderMapper
import com.google.gson.reflect.TypeToken
import es.velvitro.secdigilib.R
import java.io.File
import java.lang.reflect.Type
import com.google.gson.Gson
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.SSO
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.domain.login.UserInfo
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment

/**
 * Keeps no cached values of its own: every getter reads handlePreferences again, so values changed
 * through LibrarySettings elsewhere show up on the next call.
 */
class AppPreferencesStore(
    private val handlePreferences: LibrarySettings
) : UserSettings {

    override fun getUserId(): String = handlePreferences.getUserId()
    override fun setUserId(userId: String) {
        handlePreferences.setUserId(userId)
    }
    /**
     * Writes an empty id rather than removing the key; isLoggedIn then returns false because it
     * needs a non-empty id.
     */
    override fun clearUserId() {
        handlePreferences.setUserId("")
    }
    override fun getPassword() = handlePreferences.getPassword()
    override fun setPassword(pass: String) {
        handlePreferences.setPassword(pass)
    }
    /**
     * Parses the raw JSON kept under "LoginResponse", the key saveUserInfo writes; an empty string
     * gives null without a parse attempt.
     */
    override fun getUserInfo(): UserInfo? =
        handlePreferences.getString("LoginResponse").let { if (it.isNotEmpty()) Gson().fromJson(it, UserInfo::class.java) else null }
    /**
     * Goes through the LibrarySettings login-response accessor after converting to its response
     * type, whereas saveUserInfo serialises the UserInfo itself with Gson.
     */
    override fun setUserInfo(userInfo: UserInfo) {
        handlePreferences.setLoginResponse(userInfo.toLoginResponse())
    }
    /**
     * The locale is stored only when non-empty, so a blank locale in the user info leaves the
     * current locale unchanged.
     */
    override fun saveUserInfo(userInfo: UserInfo) {
        if (userInfo.locale.isNotEmpty()) handlePreferences.setLocale(userInfo.locale)
        saveJson("LoginResponse", userInfo)
    }
    /**
     * Both the user id and the access token must be non-empty; emptying either one, as clearUserId
     * and clearPendingData do, reports the user as logged out.
     */
    override fun isLoggedIn(): Boolean =
        handlePreferences.getUserId().isNotEmpty() && handlePreferences.getAccessToken().isNotEmpty()
    override fun isRememberMe() = handlePreferences.isRenewable()
    override fun setRememberMe(rememberMe: Boolean) {
        handlePreferences.setRememberMe(rememberMe)
    }

    /**
     * KEY_ACCESS_TOKEN holds the same "sessionId" key that setSessionId writes as a literal, so
     * the two must change together.
     */
    private val KEY_PROFILE = "Profile_url"
    private val KEY_ACCESS_TOKEN = "sessionId"
    private val KEY_IS_ACCESSIBILITY = "settings_accessibility"
    private val KEY_SHOW_CLEAR_FILTERS_DIALOG = "settings_show_clear_filters_dialog"
    private val KEY_VENDOR_NAME_ACTIVATED = "VendorNameActivatedUser_"
    private val KEY_ACTIVATION_ID = "rs_velvitro_activation_id"

    /**
     * Unlike getUserInfo, reads the typed login response from LibrarySettings and maps it with
     * toUserInfo, giving null when nothing is stored.
     */
    override fun getUserInfoValue(): UserInfo? =
        handlePreferences.getLoginResponse().let { it?.toUserInfo() } ?: kotlin.run {
            Throwable("Patrons is NULL")
            null
        }

    override fun getProfileUrl(): String = handlePreferences.getString(KEY_PROFILE)
    override fun setProfileUrl(url: String) {
        handlePreferences.putString(KEY_PROFILE, url)
    }
    /**
     * clearPendingData empties this value through the same setToken call.
     */
    override fun getAccessToken(): String = handlePreferences.getAccessToken()
    override fun setAccessToken(token: String) {
        handlePreferences.setToken(token)
    }
    override fun getSkillId() = handlePreferences.getSkillId()
    override fun setSkillId(skillId: String) {
        handlePreferences.setSkillId(skillId)
    }

    override fun clearAll() = handlePreferences.clearAll()

    override fun isAccessibilityEnabled() = handlePreferences.getBoolean(KEY_IS_ACCESSIBILITY, false)
    override fun setAccessibilityEnabled(enabled: Boolean) {
        handlePreferences.putBoolean(KEY_IS_ACCESSIBILITY, enabled)
    }
    /**
     * Defaults to true, so the dialog is shown until false is stored, whereas accessibility above
     * defaults to false.
     */
    override fun isShowClearFiltersDialog() = handlePreferences.getBoolean(KEY_SHOW_CLEAR_FILTERS_DIALOG, true)
    override fun setShowClearFiltersDialog(show: Boolean) {
        handlePreferences.putBoolean(KEY_SHOW_CLEAR_FILTERS_DIALOG, show)
    }

    override fun isTutorialDone(): Boolean = handlePreferences.isTutorialDone()

    override fun setProfileImageUrl(url: String) {
        handlePreferences.setProfileImageUrl(url)
    }

    /**
     * Removes the picture at filesDir/Pictures/my_self.jpeg when present, then clears the stored
     * url in every case, so the url is reset even if no file was saved.
     */
    override fun deleteProfileImage() {
        val file = profileImageFile()
        if (file.exists()) {
            file.delete()
        }
        handlePreferences.setProfileImageUrl("")
    }

    override fun getBaseUrl(): String {
        return handlePreferences.getBaseUrl()
    }

    /**
     * The base url is interpolated before formatting and the locale fills %s: for base url B and
     * locale "es" the result is "B/opac/?locale=es&client=app#1".
     */
    override fun getOpacUrl(): String =
        String.format("${getBaseUrl()}/opac/?locale=%s&client=app#1", getLocale())

    override fun getLanguage() = handlePreferences.getLanguage()

    /**
     * Last access is marked visible when the hiddenLastAccess boolean resource is false; the time
     * comes from LibrarySettings unchanged.
     */
    override fun getUserCredentials(): UserCredentials {
        return UserCredentials(
            getUserId(),
            getUserName(),
            getUserEmail(),
            LastAccess(
                handlePreferences.getLastAccessTime(),
                !handlePreferences.getContext().resources.getBoolean(R.bool.hiddenLastAccess)
            )
        )
    }

    override fun getDeviceToken(): String = handlePreferences.getDeviceToken()

    /**
     * Resets user id, password and token to empty strings and drops the app intro. The
     * configuration entity itself is kept with only its data nulled, and it is rewritten only when
     * there was data to clear, so a missing entity stays missing.
     */
    override fun clearPendingData() {
        handlePreferences.setUserId("")
        handlePreferences.setPassword("")
        handlePreferences.setToken("")
        val configurationEntity = handlePreferences.getConfiguration()
        if (configurationEntity?.data != null) {
            configurationEntity.data = null
            handlePreferences.setConfiguration(configurationEntity)
        }
        handlePreferences.setAppIntro(null)
    }

    override fun clearSession() {
        handlePreferences.clearSession()
    }

    override fun getLibraryName(): String = handlePreferences.getLibraryName()
    override fun getAccountLabel(accountId: String): String = handlePreferences.getAccountLabel(accountId)
    override fun getAppVersion(): String = handlePreferences.getAppVersion()
    override fun setAccountIds(
        accountId: String,
        findAwaySessionId: String
    ) = handlePreferences.setAccountIds(accountId, findAwaySessionId)
    override fun getLocale() = handlePreferences.getLocale()
    override fun setLocale(locale: String) {
        handlePreferences.setLocale(locale)
    }
    override fun isCatalogLoaded() = handlePreferences.isCatalogLoaded()

    /**
     * Getter and setter share the "pending_deeplinking" key despite their differing names.
     */
    override fun getPendingDeeplinking() = handlePreferences.getString("pending_deeplinking")
    override fun setPendingDeeplink(data: String){
        handlePreferences.putString("pending_deeplinking", data)
    }
    override fun setPendingMediaAlert(alert: Int){
        handlePreferences.putInt("PENDING_MEDIAPLAYER_ALERT", alert)
    }
    /**
     * Shares the "PENDING_MEDIAPLAYER_ALERT" key with the setter above; the value for a missing
     * key comes from LibrarySettings.getInt.
     */
    override fun getPendingMediaAlert(): Int = handlePreferences.getInt("PENDING_MEDIAPLAYER_ALERT")

    /**
     * Any reader of this value must use the same "pending_settings_lenguage" key string.
     */
    override fun setPendingLanguage(value: String) {
        handlePreferences.putString("pending_settings_lenguage", value)
    }

    override fun isFirstRun() = handlePreferences.isFirstRun()
    override fun isOfflineMode() = handlePreferences.isOfflineMode()
    /** Titles stream unless the app is in offline mode, which plays only what is on the device. */
    override fun isStreamingEnabled() = !handlePreferences.isOfflineMode()
    /**
     * Reads the same flag as isOfflineMode, and isStreamingEnabled is its negation, so exactly one
     * of streaming and downloaded-only holds at a time.
     */
    override fun isDownloadedOnly() = handlePreferences.isOfflineMode()
    override fun isNotificationsEnabled() = handlePreferences.isNotificationsEnabled()

    override fun getUserName(): String = handlePreferences.getUserName()
    override fun setUserName(userName: String) {
        handlePreferences.putString("userName", userName)
    }
    override fun getUserEmail(): String = handlePreferences.getUserEmail()
    /**
     * Reads the raw "sessionId" string that setSessionId writes; getAccessToken uses the
     * LibrarySettings token accessor instead.
     */
    override fun getSessionId(): String = handlePreferences.getString(KEY_ACCESS_TOKEN)
    /**
     * Null when no refresh token response is stored.
     */
    override fun getRefreshAccessToken(): String? = handlePreferences.getRefreshTokenResponse()?.accessToken
    override fun isAppLocked() = handlePreferences.isAppLocked()

    override fun getLibraryId(): String = handlePreferences.getLibraryId()
    override fun setLibraryId(partnerLibraryId: String) {
        handlePreferences.setPartnerLibraryId(partnerLibraryId)
    }
    /**
     * Converts the stored entity on each call and gives null when none is stored, so callers that
     * read several fields pay one conversion per call.
     */
    override fun getConfiguration(): Configuration2? =
        handlePreferences.getConfiguration()?.toConfiguration() ?:
        kotlin.run {
            Throwable("Configuration is NULL")
            null
        }
    /**
     * A null argument is ignored, so this cannot clear the stored configuration; clearPendingData
     * clears only its data.
     */
    override fun setConfiguration(configuration: ConfigurationEntity?) {
        if (configuration != null) {
            handlePreferences.setConfiguration(configuration)
        }
    }
    /**
     * An empty stored string gives an empty list. When the forceLocalLibraryID resource is true,
     * every parsed library is copied with the libraryId string resource in place of its saved id;
     * otherwise the saved list is returned as parsed.
     */
    override fun getClientLibraries(): List<ClientLibrary> {
        val json = handlePreferences.getString("ClientLibraryList")

        return if (json.isNotEmpty()) {
            if(handlePreferences.getContext().resources.getBoolean(R.bool.forceLocalLibraryID)){
                val libraryId = handlePreferences.getContext().resources.getString(R.string.libraryId)
                Gson()
                    .fromJson(json, Array<ClientLibrary>::class.java)
                    .toList().map {
                        it.copy(libraryId = libraryId)
                    }
            }else{
                Gson()
                    .fromJson(json, Array<ClientLibrary>::class.java)
                    .toList()

            }
        } else {
            emptyList()
        }
    }
    /**
     * Stored as a JSON array under "ClientLibraryList", the key getClientLibraries parses.
     */
    override fun setClientLibraries(libraries: List<ClientLibrary>) {
        saveJson("ClientLibraryList", libraries)
    }
    override fun setClientLibrary(clientLibrary: ClientLibrary) {
        handlePreferences.setClientLibrary(clientLibrary)
    }

    override fun getClientLibrary(): ClientLibrary = handlePreferences.getClientLibrary()

    override fun setCookieExpiration(time: Long) = handlePreferences.saveCookieExpiration(time)

    /**
     * Cookies are kept for the library's server.
     */
    override fun getCookieUrl(): String = handlePreferences.getBaseUrl()

    override fun setLastLogin(value: Long) {
        handlePreferences.putLong("lastLogin", value)
    }
    override fun getLastSyncTime(): Long = handlePreferences.getLastSyncTime()
    override fun setLastSyncTime(value: Long) {
        handlePreferences.setLastSyncTime(value)
    }
    override fun getLastCatalogUpdate(): Long = handlePreferences.getLastCatalogUpdate()
    override fun setLastCatalogUpdate(value: Long) {
        handlePreferences.setLastCatalogUpdate(value)
    }

    /**
     * Read-modify-write on the saved resource set, so adding a resource already present leaves the
     * set unchanged.
     */
    override fun addResource(resource: String) {
        val current = handlePreferences.getSavedResources().toMutableSet()
        current.add(resource)
        handlePreferences.setSavedResources(current)
    }
    override fun setResources(resources: String) {
        handlePreferences.setResources(resources)
    }
    override fun saveResources(resources: String) {
        handlePreferences.saveResources(resources)
    }

    /**
     * Null when no settings response is stored; otherwise mapped with toSettingsModel.
     */
    override fun getReaderParams(): ReaderParams? =
        handlePreferences.getSettingsResponse()?.toSettingsModel()
    override fun setReaderParams(params: ReaderParams?) {
        handlePreferences.setReaderParams(params)
    }

    override fun setFirstLaunch(flag: Boolean) {
        handlePreferences.setFirstLaunch(flag)
    }
    override fun getFontScale(): Float = handlePreferences.getFontScale()
    override fun setFontScale(scale: Float) {
        handlePreferences.setFontScale(scale)
    }
    override fun setLoginSaved(enabled: Boolean) {
        handlePreferences.setLoginSaved(enabled)
    }
    /**
     * Only an existing login response is changed and written back; with none stored the call does
     * nothing.
     */
    override fun setRenewable(enabled: Boolean) {
        val r = handlePreferences.getLoginResponse()
        if (r != null){
            r.setRenewable(enabled)
            handlePreferences.setLoginResponse(r)
        }
    }
    override fun setSessionId(sessionId: String) {
        handlePreferences.putString("sessionId", sessionId)
    }
    override fun setLastVersion(version: Int){
        handlePreferences.setLastVersion(version)
    }
    override fun getLastVersion(): Int = handlePreferences.getLastVersion()
    override fun setVendorUserId(externalId: String){
        handlePreferences.putString(KEY_VENDOR_NAME_ACTIVATED, externalId)
    }
    override fun setIdToken(idToken: String){
        handlePreferences.putString("idToken", idToken)
    }
    override fun setActivationId(id: String){
        handlePreferences.putString(KEY_ACTIVATION_ID, id)
    }
    override fun getActivationId(): String = handlePreferences.getString(KEY_ACTIVATION_ID)

    override fun getFirebaseToken(): String {
        return handlePreferences.getString("FirebaseAppToken")
    }

    override fun getNotificationCount(): Int = handlePreferences.getNotificationCount()
    /**
     * Null when no footer is stored.
     */
    override fun getFooterLink(): String? = handlePreferences.getFooter()?.link
    override fun setFooter(footerResponse: FooterResponse){
        handlePreferences.setFooter(footerResponse)
    }

    override fun getConfigurationEntity(): ConfigurationEntity? = handlePreferences.getConfiguration()
    override fun storeConfiguration(configuration: Configuration2){
        handlePreferences.setConfiguration(configuration.toConfigurationEntity())
    }

    /**
     * A missing configuration or theme, or a theme equal to "default" in any letter case, gives
     * the opac link with the id as a query. Any other theme gives an info page path made of the
     * slugified title, a dash and the id, so id "42" ends the path in "-42".
     */
    override fun getBookUrl(title: String, id: String): String {
        val url: String
        val config = getConfiguration()
        val theme = config?.theme
        if (theme == null || theme.equals("default", true)) {
            url = String.format(
                "${getClientLibrary().url}/opac?id=%s", id
            )
        } else {
            val titleUrl: String = HeaderMapper.slugify(title) + "-" + id
            url =  "${getClientLibrary().url}/info/$titleUrl"
        }
        return url
    }

    override fun setLastSeenEventIds(events: List<String>) = saveJson("EVENTS_IDS_LAST_SEEN", events)
    override fun getLastSeenEventIds(): List<String> {
        // Only a non-empty list whose first element is a String is returned; anything else,
        // including a missing key, gives an empty list. Only the first element is checked before
        // the cast.
        val json = loadList("EVENTS_IDS_LAST_SEEN", StringListTypeToken().type)

        return if (!json.isNullOrEmpty() && json[0] is String) {
            json as List<String>
        } else {
            emptyList()
        }
    }
    /**
     * Gives Gson the generic List<String> type, which a plain class literal cannot carry because
     * of type erasure.
     */
    private class StringListTypeToken : TypeToken<List<String>>()

    /**
     * Runs the SIR login setup only when the customLoginSIR boolean resource is true.
     */
    override fun checkSirLogin() {
        if (handlePreferences.getContext().resources.getBoolean(R.bool.customLoginSIR)) handleSirLogin()
    }

    override fun getCatalogs() : List<CatalogModel> {
        val catalogOptions = loadList(KEY_CATALOGS, CatalogResponseListToken().type)

        if (!catalogOptions.isNullOrEmpty() && catalogOptions[0] is CatalogResponse){
            return (catalogOptions as List<CatalogResponse>).map {
                it.toDomain()
            }
        }

        return mutableListOf()
    }
    private class CatalogResponseListToken : TypeToken<List<CatalogResponse>>()

    override fun isRefreshRequired(): Boolean {
        return handlePreferences.isRefreshRequired()
    }

    override fun setTermsAccepted(value: Boolean) {
        handlePreferences.setTermsAccepted(value)
    }

    override fun isNotificationUpdated(lastNotificationUpdateApp: String): Boolean = handlePreferences.
        isNotificationUpdated(lastNotificationUpdateApp)

    override fun getLastDeviceId(): String = handlePreferences.getLastDeviceId()

    override fun setAutoLogin(state: Boolean) {
        handlePreferences.setAutoLogin(state)
    }

    override fun setSearchFilters(searchFilter: List<Any?> ) {
        saveJson("CurrentFilterList", searchFilter)
    }

    override fun setFiltersApplied(state: Boolean) {
        handlePreferences.setFiltersApplied(state)
    }

    override fun isFiltersApplied(): Boolean {
        return handlePreferences.isFiltersApplied()
    }

    override fun setPasscodeEnabled(state: Boolean) {
        handlePreferences.setPasscodeEnabled(state)
    }

    override fun isPasscodeEnabled(): Boolean {
        return handlePreferences.isPasscodeEnabled()
    }

    override fun setFingerPrintEnabled(state: Boolean) {
        handlePreferences.setFingerPrintEnabled(state)
    }

    override fun isFingerPrintEnabled(): Boolean {
        return handlePreferences.isFingerPrintEnabled()
    }

    override fun setPushToken(token: String) {
        handlePreferences.setPushToken(token)
    }

    /**
     * False when the client library has no sso or its type is null or empty.
     */
    override fun hasSso(): Boolean = getClientLibrary().sso?.type?.isNotEmpty() ?: false
    /**
     * Maps stored sso types to protocol names: "SIR" becomes "SAML2", "OAUTH" becomes "OAUTH2" and
     * "CAS" stays. Any other non-null type is returned as is, and a missing type gives "SAML2".
     */
    override fun getSsoType(): String = when (getClientLibrary().sso?.type) {
        "CAS" -> "CAS"
        "SIR" -> "SAML2"
        "OAUTH" -> "OAUTH2"
        else -> getClientLibrary().sso?.type ?: "SAML2"
    }

    /**
     * The headers the last external login sent, one "Name: value" line each.
     */
    override fun getHeaders(): String = handlePreferences.getString("loginHeaders")

    override fun setHeaders(headers: String) = handlePreferences.putString("loginHeaders", headers)

    /**
     * With no stored response, returns a RefreshToken of empty strings and a 0 expiry instead of
     * null.
     */
    override fun getRefreshToken(): RefreshToken = handlePreferences.getRefreshTokenResponse()?.toRefreshToken() ?:
        RefreshToken("", "", 0L, "", "")
    /**
     * Always writes a response. A null argument stores empty strings and a 0 expiry, after which
     * hasRefreshToken returns false because it checks the token text.
     */
    override fun setRefreshToken(refreshToken: RefreshToken?) {
        val response = RefreshTokenResponse()
        response.tokenType = refreshToken?.tokenType ?: ""
        response.accessToken = refreshToken?.accessToken ?: ""
        response.expiresIn = refreshToken?.expiresIn ?: 0L
        response.refreshToken = refreshToken?.refreshToken ?: ""
        handlePreferences.setRefreshTokenResponse(response)
    }
    override fun hasRefreshToken(): Boolean = handlePreferences.getRefreshTokenResponse()?.refreshToken?.isNotEmpty() ?: false
    /**
     * Needs both a stored refresh response, whatever its contents, and the specialToken resource
     * set to true.
     */
    override fun hasSpecialToken(): Boolean =   handlePreferences.getRefreshTokenResponse() != null &&
                                                handlePreferences.getContext().resources.getBoolean(R.bool.specialToken)
    override fun getRefreshTokenValue(): String? = handlePreferences.getRefreshTokenResponse()?.refreshToken
    override fun getPendingCount(): Int = handlePreferences.getPendingCount()
    override fun setPendingCount(count: Int) {
        handlePreferences.setPendingCount(count)
    }
    /**
     * Converts in both directions between BookClubConfig and the stored response type; the getter
     * gives null when no response is stored.
     */
    override fun setBookClubConfig(bookClubConfiguration: BookClubConfig) =
        handlePreferences.setBookClubResponse(bookClubConfiguration.toBookClubResponse())
    override fun getBookClubConfig(): BookClubConfig? = handlePreferences.getBookClubResponse()?.toBookClubConfig()

    /**
     * For an authenticated book the full menu is built and the invitations entry is removed
     * afterwards, so both paths share one ordering.
     */
    override fun getAccountItems(
        isDirectUserActivated: Boolean,
        isAuthenticatedBook: Boolean
    ): List<AccountMenuItem> =
        if (isAuthenticatedBook) withoutInvitations(isDirectUserActivated) else buildAccountItems(isDirectUserActivated)

    /**
     * The order here is the menu order: edit data, change password, virtual card, divider, groups,
     * invitations, devices, divider, delete account, logout. Logout and both dividers are always added, so
     * a divider can end up next to another divider or at the top.
     */
    private fun buildAccountItems(isDirectUserActivated: Boolean): List<AccountMenuItem> = buildList {

        // Edit data and change password entries are hidden when the configuration disables user data
        val showUserData = getConfiguration()?.isUserDataShown() ?: true
        // showUserData falls back to true when no configuration is stored, so both entries appear
        // until a configuration turns them off.
        if (showUserData) {
            add(
                AccountMenuItem(
                    id = UserAccountFragment.Item.EDIT_PROFILE.id,
                    titleRes = R.string.USER_EDIT_DATA,
                    iconRes = R.drawable.i_edit_24,
                    kind = AccountMenuItemKind.Standard
                )
            )
        }

        if (showUserData) {
            add(
                AccountMenuItem(
                    id = UserAccountFragment.Item.CHANGE_PASS.id,
                    titleRes = R.string.USER_CHANGE_PASSWORD,
                    iconRes = R.drawable.ic_password_edit_24,
                    kind = AccountMenuItemKind.Standard
                )
            )
        }

        // Unlike the user data entries, the virtual card needs an explicit true, so a missing
        // configuration hides it.
        if (getConfiguration()?.showVirtualCard == true) {
            add(
                AccountMenuItem(
                    id = UserAccountFragment.Item.VIRTUAL_CARD.id,
                    titleRes = R.string.USER_VIRTUAL_CARD,
                    iconRes = R.drawable.i_user_card_24,
                    kind = AccountMenuItemKind.Standard
                )
            )
        }

        add(
            AccountMenuItem(
                id = 5,
                titleRes = 0,
                iconRes = 2131231370,
                kind = AccountMenuItemKind.Divider
            )
        )

        // Groups depend on a flag the caller passes in, not on anything read from storage.
        if (isDirectUserActivated) {
            add(
                AccountMenuItem(
                    id = UserAccountFragment.Item.USER_GROUPS.id,
                    titleRes = R.string.GROUPS_SECTION_TITLE,
                    iconRes = R.drawable.i_user_group_24,
                    kind = AccountMenuItemKind.Standard
                )
            )
        }

        if (getConfiguration()?.showInviteGuestAccount == true) {
            val type = getConfiguration()?.customerTypeData?.type
            // The school title is used when the customer type text equals SolutionType.SCHOOL's
            // toString form; any other or missing type gets the general guests title.
            val guestsSectionTitle = if (type == SolutionType.SCHOOL.toString())
                R.string.GUESTS_SECTION_TITLE_SCHOOL
            else
                R.string.GUESTS_SECTION_TITLE
            add(
                AccountMenuItem(
                    id = UserAccountFragment.Item.INVITATIONS.id,
                    titleRes = guestsSectionTitle,
                    iconRes = R.drawable.ic_guest_24,
                    kind = AccountMenuItemKind.Standard
                )
            )
        }
        // Devices has no condition, so it appears in every menu.
        add(
            AccountMenuItem(
                id = UserAccountFragment.Item.DEVICES.id,
                titleRes = R.string.DEVICES_MENU,
                iconRes = R.drawable.i_devices_24,
                kind = AccountMenuItemKind.Standard
            )
        )

        add(
            AccountMenuItem(
                id = 7,
                titleRes = 0,
                iconRes = 2131231370,
                kind = AccountMenuItemKind.Divider
            )
        )
        // canDeleteAccount reads the configuration again, so it follows the same stored state as
        // the entries above.
        if (canDeleteAccount()) {
            add(
                AccountMenuItem(
                    id = UserAccountFragment.Item.DELETE_ACCOUNT.id,
                    titleRes = R.string.USER_DELETE_ACCOUNT,
                    iconRes = R.drawable.i_user_remove_24,
                    kind = AccountMenuItemKind.Standard
                )
            )
        }
        add(
            AccountMenuItem(
                id = UserAccountFragment.Item.LOGOUT.id,
                titleRes = R.string.LOGOUT_BUTTON,
                iconRes = R.drawable.ic_switch_on_off_24,
                kind = AccountMenuItemKind.Standard
            )
        )
    }

    /**
     * Removes entries by id after the full build, leaving the order of the rest unchanged.
     */
    private fun withoutInvitations(
        isDirectUserActivated: Boolean
    ): List<AccountMenuItem> {
        return buildAccountItems(isDirectUserActivated)
            .filterNot { it.id == UserAccountFragment.Item.INVITATIONS.id }
    }

    /**
     * Deletion needs allowSignUp to be true and no custom signup url. Through the ?: true, a
     * missing configuration or url counts as having a custom url: allowSignUp true with
     * customSignUpUrl null gives false, while a blank url gives true.
     */
    private fun canDeleteAccount(): Boolean {
        val deletionAllowedByConfig = getConfiguration()?.allowSignUp == true
        val hasCustomSignupUrl = getConfiguration()?.customSignUpUrl?.isNotBlank() ?: true

        return deletionAllowedByConfig && !hasCustomSignupUrl
    }

    /**
     * Delegates to LibrarySettings with the token's Type; getCatalogs and getLastSeenEventIds
     * check the element type before casting the result.
     */
    private fun loadList(key: String, type: Type): List<Any?>? {
        return handlePreferences.loadList(key, type)
    }

    private fun handleSirLogin() {
        // Takes the last login option whose library equals the stored library id, so a later
        // option wins over an earlier one for the same library.
        val loginOption = getConfiguration()
            ?.loginOptions
            ?.lastOrNull { it.library == handlePreferences.getLibraryId() }

        val urlField = loginOption?.fields
        // Acts only when the option's first field contains "EXTERNAL_URL"; a null option or field
        // list skips the update. For the field "x=ABCcallback" the stored sso url is "ABC", and
        // the client library is written back with sso type "SIR".
        if (urlField?.get(0)?.contains("EXTERNAL_URL") == true) {
            // The SSO url sits between the first '=' and "callback" of the external login field
            setClientLibrary(
                getClientLibrary().copy(
                    sso = SSO(
                        type = "SIR",
                        url = urlField[0].substring(
                            urlField[0].indexOf("=") + 1,
                            urlField[0].indexOf("callback")
                        )

                    )
                )
            )
        }
    }

    /**
     * Serialises with a new Gson instance on each call; a null value is stored as the text "null".
     */
    private fun saveJson(key: String, value: Any?) {
        val json = Gson().toJson(value)
        handlePreferences.putString(key, json)
    }

    /**
     * Resolves to the Pictures folder inside the app's internal files directory, not shared
     * storage.
     */
    private fun picturesDir(): File = File(
        handlePreferences.getContext().getFilesDir(),
        Environment.DIRECTORY_PICTURES
    )
    private fun profileImageFile(): File = File(picturesDir(), MY_SELF_ID + JPEG_EXT)

    override fun getEventsLastSeenDate(): Long = handlePreferences.getLong(EVENTS_LAST_SEEN_DATE)
    override fun setEventsLastSeenDate(timeMillis: Long) {
        handlePreferences.putLong(EVENTS_LAST_SEEN_DATE, timeMillis)
    }

    override fun setOfflineMode(state: Boolean) {
        handlePreferences.setOfflineMode(state)
    }

    override fun isTermsAccepted(): Boolean = handlePreferences.isTermsAccepted()

    override fun isDebugEnabled(): Boolean = handlePreferences.isDebugEnabled()

    override fun setPushEnabled(enabled: Boolean) = handlePreferences.setPushEnabled(enabled)

    /**
     * Defaults to false when never set.
     */
    override fun setPlayerRunning(value: Boolean) = handlePreferences.putBoolean(KEY_IS_PLAYER_RUNNING, value)
    override fun isPlayerRunning(): Boolean = handlePreferences.getBoolean(KEY_IS_PLAYER_RUNNING, false)

    /**
     * value indexes ThemeMode.values(), so it must follow the enum's declaration order, and an
     * index outside 0 until the constant count throws.
     */
    override fun setThemeMode(value: Int) = handlePreferences.setThemeMode(ThemeMode.values()[value])

    override fun getSelectedIndex(): Int? = handlePreferences.getSelectedIndex()

    /**
     * A null index is ignored rather than clearing the stored one.
     */
    override fun setSelectedIndex(selectedIndex: Int?) {
        selectedIndex?.let {
            handlePreferences.setSelectedIndex(it)
        }
    }

    override fun setDebugEnabled(enabled: Boolean) = handlePreferences.setDebugEnabled(enabled)

    override fun setAnalyticsEnabled(enabled: Boolean) = handlePreferences.setAnalyticsEnabled(enabled)

    override fun isSyncEnabled(default: Boolean): Boolean = handlePreferences.isSyncEnabled(default)

    override fun setSyncEnabled(enabled: Boolean) {
        handlePreferences.setSyncEnabled(enabled)
    }

    /**
     * Stores 0 as the expiration instead of removing the value.
     */
    override fun clearExpirationTime() = handlePreferences.setExpirationTime(0L)

    override fun getLastUpdateNotification(): String = handlePreferences.getString("update_app_last_notification")

    override fun setOnboardingDone(isDone: Boolean) {
        handlePreferences.setOnboardingDone(isDone)
    }

    override fun setAppIntro(intro: AppIntroPageConf) {
        handlePreferences.setAppIntro(
            intro
        )
    }

    override fun getAppIntroPageConf(): AppIntroPageConf? {
        return handlePreferences.getAppIntro()
    }

    /**
     * Sets the expiration one day ahead: at a current time of 1,000 ms the stored value is
     * 86,401,000.
     */
    override fun setDefaultExpiration() {
        handlePreferences.setExpirationTime(
            System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS
        )
    }

    /**
     * Hashes the user name, login date and device secret joined in that order, naming MD5 to
     * HashUtils; any hash compared against this one must be built from the same order.
     */
    override fun buildHash(userName: String, dateLogin: String): String? =
        HashUtils.hash(userName + dateLogin + handlePreferences.getDeviceSecret(), "MD5")

    /**
     * Declared after the methods that use them, which works because they are set at construction
     * and read only from method bodies afterwards.
     */
    private val KEY_CATALOGS = "CatalogResponse"
    private val EVENTS_LAST_SEEN_DATE = "EVENTS_LAST_SEEN_DATE"
    private val KEY_IS_PLAYER_RUNNING: String = "IsPlayerRunning"
    private val MY_SELF_ID = "my_self"
    private val JPEG_EXT = ".jpeg"

    // How often the app was opened and which titles were opened since the rate and recommend
    // prompts last came up, and whether the patron still wants them.
    override fun getRateAppStarts(): Int = handlePreferences.getInt("rate_app_starts")
    /**
     * Rate and recommend counters use separate keys, so resetting one prompt's count leaves the
     * other's unchanged.
     */
    override fun setRateAppStarts(value: Int) = handlePreferences.putInt("rate_app_starts", value)
    override fun getRecommendAppStarts(): Int = handlePreferences.getInt("recommend_app_starts")
    override fun setRecommendAppStarts(value: Int) = handlePreferences.putInt("recommend_app_starts", value)
    override fun getRateResourcesOpened(): String = handlePreferences.getString("rate_resources_opened")
    override fun setRateResourcesOpened(resources: String) = handlePreferences.putString("rate_resources_opened", resources)
    override fun getRecommendResourcesOpened(): String = handlePreferences.getString("recommend_resources_opened")
    override fun setRecommendResourcesOpened(resources: String) =
        handlePreferences.putString("recommend_resources_opened", resources)
    /**
     * Defaults to true, so a prompt counts as wanted until false is stored.
     */
    override fun getUserWantsToRateApp(): Boolean = handlePreferences.getBoolean("user_wants_to_rate_app", true)
    override fun setUserWantsToRateApp(value: Boolean) = handlePreferences.putBoolean("user_wants_to_rate_app", value)
    override fun getUserWantsToRecommendApp(): Boolean = handlePreferences.getBoolean("user_wants_to_recommend_app", true)
    override fun setUserWantsToRecommendApp(value: Boolean) =
        handlePreferences.putBoolean("user_wants_to_recommend_app", value)
}
