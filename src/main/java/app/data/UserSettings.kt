package app.data

import app.chapter.ChapterItem
import app.config.AppIntroPageConf
import app.config.Configuration
import app.config.Configuration2
import app.library.model.FooterResponse
import app.library.widget.LibraryGroup
import app.library.widget.LibraryWidget
import app.model.ReaderParams
import app.ui.theme.ColorScheme
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.domain.login.UserInfo

/**
 * No member is suspend, so every call completes on the calling thread.
 */
interface UserSettings {
    fun setExpiryTime(expiryTime: Long)
    fun getChapters(): List<ChapterItem>
    fun setFirstRun(firstRun: Boolean)
    fun setDeviceId(deviceId: String)
    fun clearSessionCookies()
    fun setSessionToken(token: String)
    fun setAutoLogin(autoLogin: Boolean)
    /**
     * Non-null return types: an unset value must still come back as some value, never as null.
     */
    fun getDeviceId(): String
    fun getReaderParams(): ReaderParams
    fun isFirstRun(): Boolean
    fun getSessionToken(): String
    fun setSessionActive(time: Long)
    fun setDeviceToken(deviceToken: String)
    fun setTags(tags: List<Any>)
    fun setUserName(userName: String)
    fun setColorScheme(colorScheme: ColorScheme)
    fun getExpiryTime(): Long
    fun getFontScale(): Float
    fun getRetryCount(): Int
    fun getLoginAttempts(): Int
    fun setTutorialShown(isShown: Boolean)
    fun setEmailAddress(email: String)
    fun isAutoLogin(): Boolean
    fun getLibraryWidgets(filterVisible: Boolean, filterEnabled: Boolean): List<LibraryWidget>
    fun getDeviceToken(): String
    fun resetSettings()
    fun getUserName(): String
    fun getEmailAddress(): String
    fun setRetryCount(retryCount: Int)
    fun getCustomerId(): String
    fun getConfiguration(): Configuration
    fun setCredentials(username: String, password: String)
    fun getAppIntroPageConf(): AppIntroPageConf
    fun setLoginAttempts(loginAttempts: Int)
    fun clearSession()
    fun setCustomerId(customerId: String)
    fun setRefreshToken(refreshToken: RefreshToken)
    fun isTutorialShown(): Boolean
    fun isOfflineMode(): Boolean
    fun getUserInfo(): UserInfo
    fun setOfflineMode(offline: Boolean)
    fun setThemeMode(themeMode: Int)
    /**
     * Null is a storable value here, and setCurrentPage accepts it back.
     */
    fun getCurrentPage(): Int?
    fun setLastSyncTime(time: Long)
    fun setSyncEnabled(enable: Boolean)
    fun getCustomerName(): String
    fun setClientLibraries(clients: List<ClientLibrary>)
    fun setNotificationsEnabled(enabled: Boolean)
    fun setConfiguration2(configuration: Configuration2)
    fun setWifiOnly(wifiOnly: Boolean)
    fun isSyncEnabled(): Boolean
    fun setUserInfo(userInfo: UserInfo)
    fun getStoredPassword(): String
    fun setReaderParams(readerParams: ReaderParams)
    fun setConfiguration(configuration: Configuration)
    fun setCustomerName(customerName: String)
    fun setFontScale(fontScale: Float)
    fun setDarkMode(darkMode: Boolean)
    fun setClientLibrary(client: ClientLibrary)
    fun getSessionCookie(): String
    fun clearUserData()
    fun setStoredPassword(storedPassword: String)
    fun setTermsAccepted(accepted: Boolean)
    fun logout()
    fun isNotificationsEnabled(): Boolean
    fun setSessionCookie(sessionCookie: String)
    fun getSessionActive(): Long
    fun getThemeMode(): Int
    fun getClientLibraries(): List<ClientLibrary>
    fun getFavoriteIds(): List<String>
    fun isWifiOnly(): Boolean
    fun clearClientLibrary()
    fun isDarkMode(): Boolean
    fun isTermsAccepted(): Boolean
    fun isOnboardingShown(): Boolean
    fun setFooter(footer: FooterResponse)
    fun setDeviceName(deviceName: String)
    fun getDeviceName(): String
    fun isGuestMode(): Boolean
    fun setLanguage(language: String)
    fun getSessionId(): String
    fun getUserId(): String
    fun getLanguage(): String
    fun setLocale(locale: String)
    fun getColorScheme(): ColorScheme
    fun setOnboardingShown(isShown: Boolean)
    fun setGuestMode(guestMode: Boolean)
    fun getTranslation(key: String): String
    fun getStoredUserInfo(): UserInfo
    fun setCountry(country: String)
    fun getConfiguration2(): Configuration2
    fun getLocale(): String
    fun getCountry(): String
    fun getSessionKey(): String
    fun setSessionKey(sessionKey: String)
    fun isAppRated(): Boolean
    fun setPassword(password: String)
    fun setAppVersionCode(versionCode: Int)
    fun setLibraryUrl(libraryUrl: String)
    fun getPassword(): String
    fun setInstallTime(time: Long)
    fun setAppRated(rated: Boolean)
    fun getLibraryGroup(): LibraryGroup
    fun isBiometricEnabled(): Boolean
    fun setAppIntroPageConf(conf: AppIntroPageConf)
    fun setStoredUserInfo(userInfo: UserInfo)
    fun getLibraryUrl(): String
    fun getRefreshToken(): RefreshToken
    fun clearRefreshToken()
    fun getClientLibrary(): ClientLibrary
    fun isAnalyticsEnabled(): Boolean
    fun isPushRegistered(): Boolean
    fun getString(key: String, defaultValue: String): String
    fun setBiometricEnabled(enabled: Boolean)
    fun setFavoriteIds(ids: List<String>)
    fun setAnalyticsEnabled(enabled: Boolean)
    fun isMigrationDone(): Boolean
    fun getLibraryId(): String
    fun setLibraryId(libraryId: String)
    fun getLastSyncTime(): Long
    fun getAppVersionCode(): Int
    fun setPushRegistered(registered: Boolean)
    fun setCurrentPage(currentPage: Int?)
    fun getPushToken(): String
    fun getLastSearch(): String
    fun setPushToken(pushToken: String)
    fun setMigrationDone(done: Boolean)
    fun isKeepScreenOn(): Boolean
    fun isLoggedIn(): Boolean
    fun setKeepScreenOn(keepScreenOn: Boolean)
    fun getDisplayName(): String
    fun hasSession(): Boolean
    fun getAppVersion(): String
    fun getUserAgent(): String
    fun getInstallationId(): String
    fun contains(key: String): Boolean
    fun setLastSearch(search: String)
    fun clearCache()
    fun getLocalizedString(key: String, language: String): String
}
