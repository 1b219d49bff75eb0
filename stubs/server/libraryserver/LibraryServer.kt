// Stand-in for the library's server (its entry point, for tests and the start command): one
// MockWebServer on 127.0.0.1 for the app's default server (the library list) and one per library
// (each library's url in that list), all answering from one LibraryStore.
package libraryserver

import java.io.Closeable
import java.net.InetAddress
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.mockwebserver.MockWebServer

class LibraryServer(val store: LibraryStore = LibraryStore.load()) : Closeable {

    private val default = MockWebServer()
    private val servers = store.libraries.associateWith { MockWebServer() }

    /** The default server's URL, which the app reads the library list from. */
    val url: String get() = address(default)

    /** Starts every server on a free port of 127.0.0.1. */
    fun start(): LibraryServer {
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        val host = InetAddress.getByName("127.0.0.1")
        servers.forEach { (library, server) ->
            server.dispatcher = LibraryDispatcher(store, library) { url(it) }
            server.start(host, 0)
        }
        default.dispatcher = LibraryDispatcher(store, null) { url(it) }
        default.start(host, 0)
        return this
    }

    /** The URL of the library's own server. */
    fun url(library: Library): String = address(servers.getValue(library))

    private fun address(server: MockWebServer) = "http://127.0.0.1:${server.port}/"

    override fun close() {
        default.shutdown()
        servers.values.forEach { it.shutdown() }
    }
}
