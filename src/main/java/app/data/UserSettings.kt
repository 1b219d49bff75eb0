/*
 * Declares the key-value settings the app reads and writes for the signed-in user, the session and
 * its tokens, the chosen library and its configuration, display and security toggles, and the
 * counters behind the rate and recommend prompts. Most members come as getter and setter pairs.
 * Many getters return non-null Strings, so callers cannot rely on null to mean absent. The one
 * member with a body, getConfig, wraps whatever getConfiguration returns, null included, in a new
 * RecordCounters on every call, so its result follows the configuration stored at that moment.
 */
package app.data

import app.account.AccountMenuItem
import app.account.UserCredentials
import app.config.AppIntroPageConf
import app.config.BookClubConfig
import app.config.Configuration2
import app.config.entity.ConfigurationEntity
import app.library.model.FooterResponse
import app.model.CatalogModel
import app.model.ReaderParams
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.domain.login.UserInfo

interface UserSettings {
    /**
     * Declared non-null, so an absent id cannot show up as null; clearUserId does not change that
     * contract.
     */
    fun getUserId(): String
    fun setUserId(userId: String)
    fun clearUserId()
    fun getPassword(): String
    fun setPassword(pass: String)
    fun getUserInfo(): UserInfo?
    fun setUserInfo(userInfo: UserInfo)
    fun saveUserInfo(userInfo: UserInfo)
    fun isLoggedIn(): Boolean
    fun isRememberMe(): Boolean
    fun setRememberMe(rememberMe: Boolean)
    /**
     * This is a second nullable UserInfo getter beside getUserInfo, and since both may return
     * null, callers handle the missing case.
     */
    fun getUserInfoValue(): UserInfo?
    fun getProfileUrl(): String
    fun setProfileUrl(url: String)
    fun getAccessToken(): String
    fun setAccessToken(token: String)
    fun getSkillId(): String
    fun setSkillId(skillId: String)
    fun clearAll()
    fun isAccessibilityEnabled(): Boolean
    fun setAccessibilityEnabled(enabled: Boolean)
    fun isShowClearFiltersDialog(): Boolean
    fun setShowClearFiltersDialog(show: Boolean)
    fun isTutorialDone(): Boolean
    fun setProfileImageUrl(url: String)
    fun deleteProfileImage()
    fun getBaseUrl(): String
    fun getOpacUrl(): String
    fun getLanguage(): String
    fun getUserCredentials(): UserCredentials
    fun getDeviceToken(): String
    fun clearPendingData()
    fun clearSession()
    fun getLibraryName(): String
    fun getAccountLabel(accountId: String): String
    fun getAppVersion(): String
    /**
     * Stores two ids in one call, so an implementation receives the account id and the
     * findAwaySessionId together.
     */
    fun setAccountIds(accountId: String, findAwaySessionId: String)
    fun getLocale(): String
    fun setLocale(locale: String)
    fun isCatalogLoaded(): Boolean
    fun getCatalogs(): List<CatalogModel>
    fun getPendingDeeplinking(): String
    fun setPendingDeeplink(data: String)
    fun setPendingMediaAlert(alert: Int)
    fun getPendingMediaAlert(): Int
    fun setPendingLanguage(value: String)
    fun isFirstRun(): Boolean
    fun isOfflineMode(): Boolean
    fun isStreamingEnabled(): Boolean
    fun isDownloadedOnly(): Boolean
    fun isNotificationsEnabled(): Boolean
    fun getUserName(): String
    fun setUserName(userName: String)
    fun getUserEmail(): String
    fun getSessionId(): String
    /**
     * Nullable, unlike getAccessToken, which declares a non-null String.
     */
    fun getRefreshAccessToken(): String?
    fun isAppLocked(): Boolean
    fun getLibraryId(): String
    fun setLibraryId(partnerLibraryId: String)
    /**
     * May return null; getConfig passes this result unchanged into RecordCounters.
     */
    fun getConfiguration(): Configuration2?
    /** The counters of a title the library shows. */
    fun getConfig(): RecordCounters = RecordCounters(getConfiguration())
    /**
     * Takes the entity type and accepts null, while storeConfiguration takes a Configuration2, the
     * type getConfiguration returns.
     */
    fun setConfiguration(configuration: ConfigurationEntity?)
    fun getClientLibraries(): List<ClientLibrary>
    fun setClientLibraries(libraries: List<ClientLibrary>)
    fun setClientLibrary(clientLibrary: ClientLibrary)
    fun getClientLibrary(): ClientLibrary
    fun setCookieExpiration(time: Long)
    fun getCookieUrl(): String
    fun setLastLogin(value: Long)
    fun getLastSyncTime(): Long
    fun setLastSyncTime(value: Long)
    fun getLastCatalogUpdate(): Long
    fun setLastCatalogUpdate(value: Long)
    fun addResource(resource: String)
    fun setResources(resources: String)
    fun saveResources(resources: String)
    fun getReaderParams(): ReaderParams?
    fun setReaderParams(params: ReaderParams?)
    fun setFirstLaunch(flag: Boolean)
    fun getFontScale(): Float
    fun setFontScale(scale: Float)
    fun setLoginSaved(enabled: Boolean)
    fun setRenewable(enabled: Boolean)
    fun setSessionId(sessionId: String)
    fun setLastVersion(version: Int)
    fun getLastVersion(): Int
    fun setVendorUserId(externalId: String)
    fun setIdToken(idToken: String)
    fun setActivationId(id: String)
    fun getActivationId(): String
    fun getFirebaseToken(): String
    fun getNotificationCount(): Int
    fun getFooterLink(): String?
    fun setFooter(footerResponse: FooterResponse)
    fun getConfigurationEntity(): ConfigurationEntity?
    fun storeConfiguration(configuration: Configuration2)
    fun getBookUrl(title: String, id: String): String
    fun setLastSeenEventIds(events: List<String>)
    fun getLastSeenEventIds(): List<String>
    fun checkSirLogin()
    fun isRefreshRequired(): Boolean
    fun setTermsAccepted(value: Boolean)
    fun isNotificationUpdated(lastNotificationUpdateApp: String): Boolean
    fun getLastDeviceId(): String
    fun setAutoLogin(state: Boolean)
    /**
     * Typed List<Any?>, so entries of any type, null included, compile at call sites.
     */
    fun setSearchFilters(searchFilter: List<Any?>)
    fun setFiltersApplied(state: Boolean)
    fun isFiltersApplied(): Boolean
    fun setPasscodeEnabled(state: Boolean)
    fun isPasscodeEnabled(): Boolean
    fun setFingerPrintEnabled(state: Boolean)
    fun isFingerPrintEnabled(): Boolean
    fun setPushToken(token: String)
    fun hasSso(): Boolean
    fun getSsoType(): String
    fun getHeaders(): String
    fun setHeaders(headers: String)
    fun getRefreshToken(): RefreshToken
    /**
     * Accepts null although getRefreshToken declares a non-null RefreshToken. hasRefreshToken and
     * the nullable getRefreshTokenValue let callers check first.
     */
    fun setRefreshToken(refreshToken: RefreshToken?)
    fun hasRefreshToken(): Boolean
    fun hasSpecialToken(): Boolean
    fun getRefreshTokenValue(): String?
    fun getPendingCount(): Int
    fun setPendingCount(count: Int)
    fun setBookClubConfig(bookClubConfiguration: BookClubConfig)
    fun getBookClubConfig(): BookClubConfig?
    fun getAccountItems(isDirectUserActivated: Boolean, isAuthenticatedBook: Boolean): List<AccountMenuItem>
    fun getEventsLastSeenDate(): Long
    fun setEventsLastSeenDate(timeMillis: Long)
    fun setOfflineMode(state: Boolean)
    fun isTermsAccepted(): Boolean
    fun isDebugEnabled(): Boolean
    fun setPushEnabled(enabled: Boolean)
    fun setPlayerRunning(value: Boolean)
    fun isPlayerRunning(): Boolean
    fun setThemeMode(value: Int)
    /**
     * Null passes through in both directions: getSelectedIndex may return it and setSelectedIndex
     * accepts it.
     */
    fun getSelectedIndex(): Int?
    fun setSelectedIndex(selectedIndex: Int?)
    fun setDebugEnabled(enabled: Boolean)
    fun setAnalyticsEnabled(enabled: Boolean)
    fun isSyncEnabled(default: Boolean): Boolean
    fun setSyncEnabled(enabled: Boolean)
    fun clearExpirationTime()
    fun getLastUpdateNotification(): String
    fun setOnboardingDone(isDone: Boolean)
    fun setAppIntro(intro: AppIntroPageConf)
    fun getAppIntroPageConf(): AppIntroPageConf?
    fun setDefaultExpiration()
    /**
     * The result is nullable, so a caller must handle a missing hash.
     */
    fun buildHash(userName: String, dateLogin: String): String?
    fun getRateAppStarts(): Int
    fun setRateAppStarts(value: Int)
    fun getRecommendAppStarts(): Int
    fun setRecommendAppStarts(value: Int)
    /**
     * Opened resources for the rate prompt are exchanged as one String rather than a list, and the
     * recommend pair below uses the same form.
     */
    fun getRateResourcesOpened(): String
    fun setRateResourcesOpened(resources: String)
    fun getRecommendResourcesOpened(): String
    fun setRecommendResourcesOpened(resources: String)
    fun getUserWantsToRateApp(): Boolean
    fun setUserWantsToRateApp(value: Boolean)
    fun getUserWantsToRecommendApp(): Boolean
    fun setUserWantsToRecommendApp(value: Boolean)
}
