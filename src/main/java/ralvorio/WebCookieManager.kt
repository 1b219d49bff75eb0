/*
 * Manages WebView cookies and reports network state. On creation it enables cookies, writes a
 * cookie marking the cookie panel closed, and flushes it to storage. setCookies also copies the
 * expiry of AWSALB cookies into both settings stores, and trims JSESSIONID cookies to their first
 * name-value pair. Both settings objects are taken from Koin, so they must be registered before
 * construction.
 */
package ralvorio

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.webkit.CookieManager
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.java.KoinJavaComponent
import app.data.UserSettings
import settings.LibrarySettings

class WebCookieManager(private val context: Context) {
    /**
     * Fetched from Koin at construction, which fails if the type is not registered.
     */
    private val sessionStore: UserSettings = KoinJavaComponent.get(UserSettings::class.java)
    private val cookieManager: CookieManager = CookieManager.getInstance()
    private val preferences: LibrarySettings = KoinJavaComponent.get(LibrarySettings::class.java)

    companion object {}

    /**
     * Accepting is enabled before the first cookie is written, and the flush persists that cookie
     * right away.
     */
    init {
        cookieManager.setAcceptCookie(true)
        setCookies(preferences.getDomain(), "cookiesPanelInfoClosed=true;")
        flushCookies()
    }

    private val connectionType: Int
        get() {
            var result = 0 // Returns connection type. 0: none; 1: WiFi; 2: cellular network; 3: other connected network
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Uses the legacy NetworkInfo API; a null active network yields 0.
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null) {
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                    result = 1
                } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE || activeNetwork.type == ConnectivityManager.TYPE_MOBILE_MMS || activeNetwork.type == ConnectivityManager.TYPE_MOBILE_SUPL || activeNetwork.type == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                    result = 2
                } else if (activeNetwork.isConnected) {
                    result = 3
                }
            }
            return result
        }

    fun setCookies(domain: String, cookies: String) {
        var cookies = cookies
        // The text between "Expires=" and "; Path" is parsed as the expiry; a missing marker or an
        // unparseable date throws, and the catch only logs it, leaving the cookie itself still
        // set.
        if (cookies.contains("AWSALB")) {
            try {
                // AWS expiration cookie
                val index = cookies.indexOf("Expires=")
                val lastIndex = cookies.indexOf("; Path")
                val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                val expireDate = sdf.parse(cookies.substring(index + 8, lastIndex))
                if (expireDate != null) {
                    preferences.saveCookieExpiration(expireDate.time)
                    sessionStore.setCookieExpiration(expireDate.time)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (cookies.contains("JSESSIONID") && cookies.contains(";")) {
            // Keeps only the text before the first semicolon, so "JSESSIONID=abc; Path=/" becomes
            // "JSESSIONID=abc", dropping its attributes.
            cookies = cookies.split(";")[0]
            cookieManager.setCookie(domain, cookies)
        } else {
            cookieManager.setCookie(domain, cookies)
        }
    }

    /**
     * Uses the shared singleton, the same instance held in cookieManager; removal runs
     * asynchronously with no callback.
     */
    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Reads cookies for the URL stored in settings, giving an empty string when there are none.
     */
    val cookie: String
        get() = cookieManager.getCookie(sessionStore.getCookieUrl()) ?: ""

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and up, a Wi-Fi, cellular or VPN transport is required; older versions only
        // need an active network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val actNw =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return if (actNw != null) {
                (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            } else false
        } else {
            return connectivityManager.activeNetworkInfo != null
        }
    }

    /**
     * Check if the connection is mobile
     *
     * @return true if is mobile
     */
    val isMobileConnection: Boolean
        get() = connectionType == 2

    /**
     * Writes in-memory cookies to persistent storage.
     */
    fun flushCookies() {
        cookieManager.flush()
    }
}
