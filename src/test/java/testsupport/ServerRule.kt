package testsupport

import app.data.ReaderDao
import app.di.KEY_SERVER_URL
import app.preferences.PreferencesStore
import libraryserver.LibraryServer
import org.junit.rules.ExternalResource
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import velvitro.reader.record.view.RecordDetailFragment

/** Starts the stand-in server, points the app's server setting at it and empties the device's database; stops both after the test. */
class ServerRule : ExternalResource() {

    lateinit var server: LibraryServer
    val koin: Koin get() = GlobalContext.get()

    override fun before() {
        server = LibraryServer().start()
        koin.get<PreferencesStore>().putString(KEY_SERVER_URL, server.url)
        // the detail keeps the settings in a static field, resolved once in the JVM: this test's app's own
        RecordDetailFragment.appConfig = koin.get()
        // the device's database is one for the JVM: each test starts with it empty, as a new install does
        koin.get<ReaderDao>().clearAllTables()
    }

    override fun after() {
        AppDriver.running.onEach { it.end() }.clear()
        server.close()
        stopKoin()
    }
}
