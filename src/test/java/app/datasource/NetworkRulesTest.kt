/*
 * Exercises the failure paths of the data layer against the test server: an expired access token
 * refused with 401 and then renewed, a wrong password at login, a 429 answer turned into
 * TooManyRequestException, and connectivity read from Robolectric's shadow ConnectivityManager.
 * The private logIn helper chooses the library as the configuration test does, stores the
 * credentials in UserSettings and then logs in. The token test and the password test both go
 * through it.
 */
package app.datasource

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.config2.ConfigClientRepository
import app.data.DataSource
import app.data.UserSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ServerRule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ralvorio.ConnectionFlag
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.utils.network.exceptions.ResponseException

/** The rules the data layer rests on: token refresh, rate limiting, no network. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    @get:Rule
    val app = ServerRule()
    private val server get() = app.server
    private val koin get() = app.koin

    /**
     * Blocks until the login flow emits and returns that first Boolean, which the token test
     * asserts true. With a wrong password, the ResponseException leaves runBlocking and reaches
     * the caller's assertThrows.
     */
    private fun logIn(user: String, password: String, loginOption: String) = runBlocking {
        val repository = koin.get<ConfigClientRepository>()
        repository.updateClientLibrary("es.velvitro.secdigilib").first()
        repository.storeClientLibrary(repository.getClientLibraries().first().single { it.clientId == "valdeluz-app-7f3a" }).first()
        koin.get<UserSettings>().apply {
            setUserName(user)
            setPassword(password)
            // The login option passed in, such as VALDELUZ, is stored as the library id.
            setLibraryId(loginOption)
        }
        repository.updateUserValuesWithLogin().first()
    }

    @Test
    fun anExpiredTokenIsRefreshedWithTheStoredRefreshToken() = runBlocking {
        assertTrue(logIn("ana.garcia", "lectura2024", "VALDELUZ"))
        val settings = koin.get<UserSettings>()
        val refreshToken = settings.getRefreshTokenValue()
        val dataSource = koin.get<DataSource>()

        // Expiring the token on the server makes the next authenticated call, logout, answer 401
        // before any refresh has been asked for.
        server.store.expireToken("V1001")
        val refused = assertThrows(ResponseException::class.java) { runBlocking { dataSource.logout() } }
        assertEquals(401, refused.statusCode)

        // updateRetrieveToken emits true when the token is renewed. The stored refresh token stays
        // the same, and the logout that follows completes without throwing.
        assertTrue(koin.get<ConfigClientRepository>().updateRetrieveToken().first())
        assertEquals(refreshToken, settings.getRefreshTokenValue())
        dataSource.logout()
    }

    @Test
    fun aWrongPasswordFailsTheLoginAndLeavesNoUser() {
        assertThrows(ResponseException::class.java) { logIn("ana.garcia", "wrong", "VALDELUZ") }
        assertFalse(koin.get<UserSettings>().isLoggedIn())
    }

    @Test
    fun status429BecomesTooManyRequests() {
        // The forced 429 is set before the request, so the password recovery call meets it and
        // must surface as TooManyRequestException rather than as a plain ResponseException.
        server.store.answerNextWith(429)
        assertThrows(TooManyRequestException::class.java) {
            runBlocking { koin.get<DataSource>().sendRecoverPassword("ana.garcia@example.org") }
        }
    }

    @Test
    fun noActiveNetworkIsReportedAsNoConnection() {
        val manager = koin.get<Context>().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // With a Wi-Fi network active, ConnectionFlag reports a connection. Setting the active
        // network info to null afterwards makes it report none.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        assertTrue(ConnectionFlag().isFlagSet())

        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(ConnectionFlag().isFlagSet())
    }
}
