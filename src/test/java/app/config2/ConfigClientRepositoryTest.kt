/*
 * Checks against the test server that the repository picks the client library and then serves its
 * configuration from the device's cache until getConfiguration is called with true, which fetches
 * it anew and replaces the cached copy. Inside one runBlocking, the library is updated, listed and
 * stored before any configuration is read.
 */
package app.config2

import app.data.UserSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ServerRule

/** J10: the library's configuration, fetched from its server, cached on the device, fetched anew after login. */
@RunWith(RobolectricTestRunner::class)
class ConfigClientRepositoryTest {

    @get:Rule
    val app = ServerRule()
    private val server get() = app.server
    private val koin get() = app.koin

    @Test
    fun configurationIsFetchedCachedAndFetchedAgainAfterLogin() = runBlocking {
        val repository = koin.get<ConfigClientRepository>()
        // Each repository call returns a flow, and first() waits for its first value, so each step
        // finishes before the next one starts.
        repository.updateClientLibrary("es.velvitro.secdigilib").first()
        val library = repository.getClientLibraries().first().single { it.clientId == "valdeluz-app-7f3a" }
        repository.storeClientLibrary(library).first()

        assertEquals("Valdeluz", repository.getConfiguration("", false).first().logoText)
        assertEquals("Valdeluz", koin.get<UserSettings>().getConfiguration()?.logoText)
        assertEquals(true, repository.updateFooter().first())
        assertEquals("https://valdeluz.example.org/privacy", koin.get<UserSettings>().getFooterLink())

        // Only the server's copy changes here. The next read with false still gets the old logo
        // text, so that read is answered from the cache.
        server.store.libraries.first { it.id == "101" }.configuration.addProperty("logoText", "Valdeluz 2")
        assertEquals("Valdeluz", repository.getConfiguration("", false).first().logoText)
        assertEquals("Valdeluz 2", repository.getConfiguration("", true).first().logoText)
        assertEquals("Valdeluz 2", repository.getLocalConfiguration().first()?.logoText)
    }
}
