/*
 * Keeps the app's session, chosen library, patron preferences and cached server objects in one
 * key-value store, each under a fixed key. Plain values go straight to the store; objects are
 * written as JSON by one shared Gson and read back through getJson, which returns null for a key
 * holding nothing. The base URL, domain, client id and library name all come from the stored
 * ClientLibrary, so they only reflect a real library after setClientLibrary. clearSession removes
 * the session keys together, and observeSessionChanges emits when the token or user id key
 * changes.
 */
package settings

import android.content.Context
import android.net.Uri
import app.config.AppIntroPageConf
import app.config.entity.ConfigurationEntity
import app.library.model.FooterResponse
import app.library.model.LoginResponse
import app.library.model.RefreshTokenResponse
import app.model.ReaderParams
import app.preferences.PreferencesStore
import app.theme.ThemeMode
import bookclub.BookClubConfiguration
import config.ConfigurationResponse
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import player.PlayerItem
import java.util.Locale
import java.util.UUID
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.RefreshToken

/**
 * The app's settings and session, each value under its own key in the preferences file.
 * Objects are kept as JSON text.
 */
class LibrarySettings(
    private val context: Context,
    private val store: PreferencesStore
) {
    /**
     * The one instance used by getJson, putJson and loadList, so objects are written and read back
     * with the same settings.
     */
    private val gson = Gson()

    fun getContext(): Context = context

    /** Server of the selected library. */
    fun getBaseUrl(): String = getClientLibrary().url

    /** Host part of the library's server, for its cookies. */
    fun getDomain(): String = Uri.parse(getBaseUrl()).host.orEmpty()

    /** Access token of the session. */
    fun getAccessToken(): String = store.getString(KEY_TOKEN)

    /**
     * Writes the key read by getAccessToken; the write also emits on observeSessionChanges.
     */
    fun setToken(token: String) = store.putString(KEY_TOKEN, token)

    fun getUserId(): String = store.getString(KEY_USER_ID)

    /**
     * Writing the user id emits on observeSessionChanges as well.
     */
    fun setUserId(userId: String) = store.putString(KEY_USER_ID, userId)

    /**
     * Read from the stored library, so it is the default ClientLibrary's value until
     * setClientLibrary has run.
     */
    fun clientId(): String = getClientLibrary().clientId

    fun getPassword(): String = store.getString(KEY_PASSWORD)
    fun setPassword(password: String) = store.putString(KEY_PASSWORD, password)

    fun getUserName(): String = store.getString(KEY_USER_NAME)

    /**
     * Empty when no login response is stored or the stored one has no email.
     */
    fun getUserEmail(): String = getLoginResponse()?.email.orEmpty()

    /**
     * Null until setLoginResponse has stored one, because getJson treats an empty stored string as
     * absent.
     */
    fun getLoginResponse(): LoginResponse? = getJson(KEY_LOGIN_RESPONSE, LoginResponse::class.java)
    fun setLoginResponse(response: LoginResponse) = putJson(KEY_LOGIN_RESPONSE, response)

    fun getRefreshTokenResponse(): RefreshTokenResponse? =
        getJson(KEY_REFRESH_TOKEN, RefreshTokenResponse::class.java)
    fun setRefreshTokenResponse(response: RefreshTokenResponse) = putJson(KEY_REFRESH_TOKEN, response)
    /**
     * Copies the token's fields one by one into a RefreshTokenResponse, so it is stored under the
     * same key and read back by getRefreshTokenResponse.
     */
    fun saveRefreshToken(refreshToken: RefreshToken) =
        setRefreshTokenResponse(
            RefreshTokenResponse(
                refreshToken.tokenType,
                refreshToken.accessToken,
                refreshToken.expiresIn,
                refreshToken.refreshToken,
                refreshToken.idToken
            )
        )

    /**
     * Epoch milliseconds, compared with the clock in isRefreshRequired; clearSession removes it.
     */
    fun setExpirationTime(time: Long) = store.putLong(KEY_EXPIRATION_TIME, time)

    /**
     * True once a set expiration time has passed; an expiration time of zero means none is set.
     */
    fun isRefreshRequired(): Boolean {
        // E.g. an expiration of 1000 with a clock of 999 gives false, and a clock of 1000 or later
        // gives true.
        val expiration = store.getLong(KEY_EXPIRATION_TIME)
        return expiration != 0L && System.currentTimeMillis() >= expiration
    }

    /**
     * A session counts as renewable only while the remember-me flag is on.
     */
    fun isRenewable(): Boolean = store.getBoolean(KEY_REMEMBER_ME)
    fun setRememberMe(rememberMe: Boolean) = store.putBoolean(KEY_REMEMBER_ME, rememberMe)

    fun setAutoLogin(autoLogin: Boolean) = store.putBoolean(KEY_AUTO_LOGIN, autoLogin)
    fun setLoginSaved(saved: Boolean) = store.putBoolean(KEY_LOGIN_SAVED, saved)

    /** Time of the last login, in epoch milliseconds. */
    fun getLastAccessTime(): Long = store.getLong(KEY_LAST_LOGIN)

    /**
     * Removed by clearSession together with the token's expiration time.
     */
    fun saveCookieExpiration(time: Long) = store.putLong(KEY_COOKIE_EXPIRATION, time)

    /** Whether a title's detail offers to follow its author, as the library's configuration says. */
    fun isFollowAuthorEnabled(): Boolean = getConfiguration()?.data?.showFollowAuthor == true

    /**
     * Null until a configuration is stored; isFollowAuthorEnabled then reads false.
     */
    fun getConfiguration(): ConfigurationEntity? =
        getJson(KEY_CONFIGURATION, ConfigurationEntity::class.java)
    /**
     * saveConfiguration wraps the server's response and stores it through this method.
     */
    fun setConfiguration(configuration: ConfigurationEntity) = putJson(KEY_CONFIGURATION, configuration)
    /** Stores the server's configuration as it came. */
    fun saveConfiguration(response: ConfigurationResponse) = setConfiguration(ConfigurationEntity(response))

    /**
     * Falls back to a new ClientLibrary when none is stored, so getBaseUrl, getDomain, clientId
     * and getLibraryName return the default's fields instead of failing.
     */
    fun getClientLibrary(): ClientLibrary =
        getJson(KEY_CLIENT_LIBRARY, ClientLibrary::class.java) ?: ClientLibrary()
    /**
     * Changing the library changes getBaseUrl, getDomain, clientId and getLibraryName at once.
     */
    fun setClientLibrary(clientLibrary: ClientLibrary) = putJson(KEY_CLIENT_LIBRARY, clientLibrary)

    fun getLibraryName(): String = getClientLibrary().name

    /**
     * The library id has its own key, apart from the stored ClientLibrary, so setting one does not
     * change the other.
     */
    fun getLibraryId(): String = store.getString(KEY_LIBRARY_ID)
    fun setPartnerLibraryId(libraryId: String) = store.putString(KEY_LIBRARY_ID, libraryId)

    /** The locale of the patron's content; the device's language until one is set. */
    fun getLocale(): String = store.getString(KEY_LOCALE, Locale.getDefault().language)
    /**
     * Locale and language are separate keys; setting one leaves the other at its stored value or
     * the device's language.
     */
    fun setLocale(locale: String) = store.putString(KEY_LOCALE, locale)

    /** The language of the app's screens; the device's language until one is set. */
    fun getLanguage(): String = store.getString(KEY_LANGUAGE, Locale.getDefault().language)
    fun setLanguage(language: String) = store.putString(KEY_LANGUAGE, language)

    /**
     * Read from the installed package on each call; empty when the package has no version name.
     */
    fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun getLastVersion(): Int = store.getInt(KEY_LAST_VERSION)
    fun setLastVersion(version: Int) = store.putInt(KEY_LAST_VERSION, version)

    /**
     * A random id made on first use and kept from then on.
     */
    fun getDeviceSecret(): String {
        // The first call stores a new random UUID and every later call returns that one; after
        // clearAll, the next call makes a new one.
        val secret = store.getString(KEY_DEVICE_SECRET)
        if (secret.isNotEmpty()) return secret
        return UUID.randomUUID().toString().also { store.putString(KEY_DEVICE_SECRET, it) }
    }

    fun getLastDeviceId(): String = store.getString(KEY_LAST_DEVICE_ID)

    /** Push token of this device. */
    fun getDeviceToken(): String = store.getString(KEY_PUSH_TOKEN)
    fun setPushToken(token: String) = store.putString(KEY_PUSH_TOKEN, token)

    /**
     * Notifications count as on until they are switched off.
     */
    fun isNotificationsEnabled(): Boolean = store.getBoolean(KEY_PUSH_ENABLED, true)
    fun setPushEnabled(enabled: Boolean) = store.putBoolean(KEY_PUSH_ENABLED, enabled)

    fun getNotificationCount(): Int = store.getInt(KEY_NOTIFICATION_COUNT)

    /** True when the last update notice shown is this one. */
    fun isNotificationUpdated(lastNotificationUpdateApp: String): Boolean =
        store.getString(KEY_UPDATE_NOTIFICATION) == lastNotificationUpdateApp

    /**
     * The Findaway session of an account, as setAccountIds stored it.
     */
    fun getAccountLabel(accountId: String): String = store.getString(KEY_FINDAWAY_SESSION + accountId)
    /**
     * The account id is kept as the current one, and the session id goes under a key made of the
     * session prefix plus the account id, so each account keeps its own session: account 42 goes
     * under the prefix followed by 42.
     */
    fun setAccountIds(accountId: String, findAwaySessionId: String) {
        store.putString(KEY_FINDAWAY_ACCOUNT, accountId)
        store.putString(KEY_FINDAWAY_SESSION + accountId, findAwaySessionId)
    }

    fun getSkillId(): String = store.getString(KEY_SKILL_ID)
    fun setSkillId(skillId: String) = store.putString(KEY_SKILL_ID, skillId)

    fun setProfileImageUrl(url: String) = store.putString(KEY_PROFILE_IMAGE, url)

    /**
     * Defaults to true, so a fresh install reads as a first run until setFirstLaunch(false).
     */
    fun isFirstRun(): Boolean = store.getBoolean(KEY_FIRST_RUN, true)
    fun setFirstLaunch(firstLaunch: Boolean) = store.putBoolean(KEY_FIRST_RUN, firstLaunch)

    /**
     * isTutorialDone and setOnboardingDone share KEY_ONBOARDING_DONE; the flag reads false until
     * set.
     */
    fun isTutorialDone(): Boolean = store.getBoolean(KEY_ONBOARDING_DONE)
    fun setOnboardingDone(done: Boolean) = store.putBoolean(KEY_ONBOARDING_DONE, done)

    fun isTermsAccepted(): Boolean = store.getBoolean(KEY_TERMS_ACCEPTED)
    fun setTermsAccepted(accepted: Boolean) = store.putBoolean(KEY_TERMS_ACCEPTED, accepted)

    fun isOfflineMode(): Boolean = store.getBoolean(KEY_OFFLINE_MODE)
    fun setOfflineMode(offline: Boolean) = store.putBoolean(KEY_OFFLINE_MODE, offline)

    fun isDebugEnabled(): Boolean = store.getBoolean(KEY_DEBUG)
    fun setDebugEnabled(enabled: Boolean) = store.putBoolean(KEY_DEBUG, enabled)

    fun setAnalyticsEnabled(enabled: Boolean) = store.putBoolean(KEY_ANALYTICS, enabled)
    /**
     * The caller supplies the value used before any is stored.
     */
    fun isSyncEnabled(default: Boolean): Boolean = store.getBoolean(KEY_SYNC, default)
    fun setSyncEnabled(enabled: Boolean) = store.putBoolean(KEY_SYNC, enabled)

    fun isFiltersApplied(): Boolean = store.getBoolean(KEY_FILTERS_APPLIED)
    fun setFiltersApplied(applied: Boolean) = store.putBoolean(KEY_FILTERS_APPLIED, applied)

    /**
     * isAppLocked combines this flag with the fingerprint flag.
     */
    fun isPasscodeEnabled(): Boolean = store.getBoolean(KEY_PASSCODE)
    fun setPasscodeEnabled(enabled: Boolean) = store.putBoolean(KEY_PASSCODE, enabled)

    fun isFingerPrintEnabled(): Boolean = store.getBoolean(KEY_FINGERPRINT)
    fun setFingerPrintEnabled(enabled: Boolean) = store.putBoolean(KEY_FINGERPRINT, enabled)

    /** The app asks for the passcode or the fingerprint when either is on. */
    fun isAppLocked(): Boolean = isPasscodeEnabled() || isFingerPrintEnabled()

    /** The theme mode set last; the system's until one is set. */
    fun getThemeMode(): ThemeMode =
        ThemeMode.values().firstOrNull { it.name == store.getString(KEY_THEME_MODE) } ?: ThemeMode.SYSTEM
    /**
     * Stores the enum's name, which getThemeMode matches back; a stored name that is no longer in
     * ThemeMode reads as SYSTEM.
     */
    fun setThemeMode(mode: ThemeMode) = store.putString(KEY_THEME_MODE, mode.name)

    /**
     * 1f, the unscaled size, until a scale is stored.
     */
    fun getFontScale(): Float = store.getFloat(KEY_FONT_SCALE, 1f)
    fun setFontScale(scale: Float) = store.putFloat(KEY_FONT_SCALE, scale)

    /** Null until an index is stored. */
    fun getSelectedIndex(): Int? = if (store.contains(KEY_SELECTED_INDEX)) store.getInt(KEY_SELECTED_INDEX) else null
    fun setSelectedIndex(index: Int) = store.putInt(KEY_SELECTED_INDEX, index)

    fun getPendingCount(): Int = store.getInt(KEY_PENDING_COUNT)
    fun setPendingCount(count: Int) = store.putInt(KEY_PENDING_COUNT, count)

    fun getLastSyncTime(): Long = store.getLong(KEY_LAST_SYNC)
    fun setLastSyncTime(time: Long) = store.putLong(KEY_LAST_SYNC, time)

    fun getLastCatalogUpdate(): Long = store.getLong(KEY_LAST_CATALOG_UPDATE)
    fun setLastCatalogUpdate(time: Long) = store.putLong(KEY_LAST_CATALOG_UPDATE, time)

    /** True once a catalog response has been stored. */
    fun isCatalogLoaded(): Boolean = store.getString(KEY_CATALOGS).isNotEmpty()

    fun getSavedResources(): Set<String> = store.getStringSet(KEY_SAVED_RESOURCES)
    fun setSavedResources(resources: Set<String>) = store.putStringSet(KEY_SAVED_RESOURCES, resources)
    /**
     * setResources and saveResources write two different keys, so neither overwrites the other.
     */
    fun setResources(resources: String) = store.putString(KEY_RESOURCES, resources)
    fun saveResources(resources: String) = store.putString(KEY_RESOURCES_SAVED, resources)

    /** The stored reader settings as JSON text, or null when none are stored. */
    fun getSettingsResponse(): String? = store.getString(KEY_READER_PARAMS).ifEmpty { null }
    /**
     * Null removes the key, so getSettingsResponse then returns null.
     */
    fun setReaderParams(params: ReaderParams?) {
        if (params == null) store.remove(KEY_READER_PARAMS) else putJson(KEY_READER_PARAMS, params)
    }

    /**
     * Null until a footer is stored.
     */
    fun getFooter(): FooterResponse? = getJson(KEY_FOOTER, FooterResponse::class.java)
    fun setFooter(footer: FooterResponse) = putJson(KEY_FOOTER, footer)

    fun getAppIntro(): AppIntroPageConf? = getJson(KEY_APP_INTRO, AppIntroPageConf::class.java)
    /**
     * Null removes the key, so getAppIntro returns null again.
     */
    fun setAppIntro(intro: AppIntroPageConf?) {
        if (intro == null) store.remove(KEY_APP_INTRO) else putJson(KEY_APP_INTRO, intro)
    }

    fun getBookClubResponse(): BookClubConfiguration? = getJson(KEY_BOOK_CLUB, BookClubConfiguration::class.java)
    fun setBookClubResponse(response: BookClubConfiguration) = putJson(KEY_BOOK_CLUB, response)

    /**
     * Raw access to any key; these keys share the store with the named accessors, so reusing one
     * of their key names changes what those accessors return.
     */
    fun getString(key: String): String = store.getString(key)
    fun putString(key: String, value: String) = store.putString(key, value)
    fun getBoolean(key: String, default: Boolean): Boolean = store.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = store.putBoolean(key, value)
    fun getInt(key: String): Int = store.getInt(key)
    fun putInt(key: String, value: Int) = store.putInt(key, value)
    fun getLong(key: String): Long = store.getLong(key)
    fun putLong(key: String, value: Long) = store.putLong(key, value)

    /** The JSON list under key read as the given type; null when nothing is stored. */
    fun loadList(key: String, type: Type): List<Any?>? {
        val json = store.getString(key)
        // An empty string counts as nothing stored; otherwise Gson builds the list from the given
        // Type, e.g. a type for a list of strings turns ["a","b"] into a list of two items.
        return if (json.isEmpty()) null else gson.fromJson(json, type)
    }

    /**
     * Ends the session: the token, the login and refresh responses and both expiration times go.
     * The stored user name and password stay, so a later login can use them.
     */
    fun clearSession() =
        store.remove(KEY_TOKEN, KEY_LOGIN_RESPONSE, KEY_REFRESH_TOKEN, KEY_EXPIRATION_TIME, KEY_COOKIE_EXPIRATION)

    /**
     * Wipes every key, including the user name, password, library and device secret, so
     * getDeviceSecret makes a new id on its next call.
     */
    fun clearAll() = store.clear()

    /** One Unit each time the session's token or user changes. */
    fun observeSessionChanges(): Flow<Unit> =
        store.changes().filter { it == KEY_TOKEN || it == KEY_USER_ID }.map { }

    /** The item the media player was last on (the player keeps it), or null when none. */
    fun currentItem(): PlayerItem? = getJson("playerItem", PlayerItem::class.java)

    /** Forgets the media player's item, so the mini player does not come back for it. */
    fun dismiss() = store.remove("playerItem")

    /**
     * Shared by the typed getters: an empty stored string means absent and gives null without
     * parsing.
     */
    private fun <T> getJson(key: String, type: Class<T>): T? {
        val json = store.getString(key)
        return if (json.isEmpty()) null else gson.fromJson(json, type)
    }

    /**
     * Replaces whatever the key held with the object's JSON text.
     */
    private fun putJson(key: String, value: Any) = store.putString(key, gson.toJson(value))

    /**
     * Names of the keys in the store; renaming one leaves values saved under the old name unread.
     */
    private companion object {
        // observeSessionChanges watches this key together with KEY_USER_ID.
        const val KEY_TOKEN = "sessionId"
        const val KEY_USER_ID = "userId"
        const val KEY_USER_NAME = "userName"
        const val KEY_PASSWORD = "password"
        const val KEY_LOGIN_RESPONSE = "LoginResponse"
        const val KEY_REFRESH_TOKEN = "RefreshTokenResponse"
        const val KEY_EXPIRATION_TIME = "expirationTime"
        const val KEY_REMEMBER_ME = "rememberMe"
        const val KEY_AUTO_LOGIN = "autoLogin"
        const val KEY_LOGIN_SAVED = "loginSaved"
        const val KEY_LAST_LOGIN = "lastLogin"
        const val KEY_COOKIE_EXPIRATION = "cookieExpiration"
        const val KEY_CONFIGURATION = "Configuration"
        const val KEY_CLIENT_LIBRARY = "ClientLibrary"
        const val KEY_LIBRARY_ID = "partnerLibraryId"
        const val KEY_LOCALE = "locale"
        const val KEY_LANGUAGE = "language"
        const val KEY_LAST_VERSION = "lastVersion"
        const val KEY_DEVICE_SECRET = "deviceSecret"
        const val KEY_LAST_DEVICE_ID = "lastDeviceId"
        const val KEY_PUSH_TOKEN = "FirebaseAppToken"
        const val KEY_PUSH_ENABLED = "pushEnabled"
        const val KEY_NOTIFICATION_COUNT = "notificationCount"
        const val KEY_UPDATE_NOTIFICATION = "update_app_last_notification"
        const val KEY_FINDAWAY_ACCOUNT = "findawayAccountId"
        // A prefix; setAccountIds and getAccountLabel append the account id to it.
        const val KEY_FINDAWAY_SESSION = "findawaySession_"
        const val KEY_SKILL_ID = "skillId"
        const val KEY_PROFILE_IMAGE = "profileImageUrl"
        const val KEY_FIRST_RUN = "firstRun"
        const val KEY_ONBOARDING_DONE = "onboardingDone"
        const val KEY_TERMS_ACCEPTED = "termsAccepted"
        const val KEY_OFFLINE_MODE = "offlineMode"
        const val KEY_DEBUG = "debugEnabled"
        const val KEY_ANALYTICS = "analyticsEnabled"
        const val KEY_SYNC = "syncEnabled"
        const val KEY_FILTERS_APPLIED = "filtersApplied"
        const val KEY_PASSCODE = "passcodeEnabled"
        const val KEY_FINGERPRINT = "fingerPrintEnabled"
        const val KEY_THEME_MODE = "themeMode"
        const val KEY_FONT_SCALE = "fontScale"
        const val KEY_SELECTED_INDEX = "selectedIndex"
        const val KEY_PENDING_COUNT = "pendingCount"
        const val KEY_LAST_SYNC = "lastSyncTime"
        const val KEY_LAST_CATALOG_UPDATE = "lastCatalogUpdate"
        const val KEY_CATALOGS = "CatalogResponse"
        const val KEY_SAVED_RESOURCES = "savedResources"
        const val KEY_RESOURCES = "resources"
        const val KEY_RESOURCES_SAVED = "resourcesSaved"
        const val KEY_READER_PARAMS = "ReaderParams"
        const val KEY_FOOTER = "FooterResponse"
        const val KEY_APP_INTRO = "AppIntroPageConf"
        const val KEY_BOOK_CLUB = "BookClubConfiguration"
    }
}
