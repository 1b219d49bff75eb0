// Stand-in for the library's server (its devices' endpoints): the devices each patron has activated,
// kept on the patron in a LibraryStore, for LibraryDispatcher.
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The patron's devices, those of the data file first (named there, all active): the list (GET),
 * and a device sent (POST): one of the patron's (by id or deviceId) is answered, deactivated when
 * it comes with active false; a new one is activated while the library's limit allows (403 past
 * it). With a session the patron must be its own; without one (the login refused for the device
 * limit) the app's client token stands for the patron named by id or login in the path.
 */
class DevicesEndpoints(private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is none of the devices' endpoints. */
    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val match = DEVICES.matchEntire(route) ?: return null
        val patron = library.patrons.firstOrNull { it.id == match.groupValues[2] || it.login == match.groupValues[2] }
            ?: return server.error(404, "Unknown patron")
        if (session != null && session.patron != patron) return server.error(403, "Another patron")
        val devices = patron.activatedDevices()
        if (match.groupValues[1] == "GET") return server.json(devices)
        val sent = Gson().fromJson(request.body.readUtf8(), JsonObject::class.java)
        val known = devices.firstOrNull { it["id"].asString == sent["id"]?.asString || it["deviceId"].asString == sent["deviceId"]?.asString }
        if (known != null) {
            if (sent["active"]?.asBoolean == false) known.addProperty("active", false)
            return server.json(known)
        }
        if (library.deviceLimitReached(patron)) return server.error(403, "Device limit reached")
        return server.json(sent.deepCopy().apply {
            addProperty("id", "D-${patron.id}-${devices.size + 1}")
            addProperty("userId", patron.id)
            addProperty("active", true)
            addProperty("createdDate", System.currentTimeMillis())
            devices.add(this)
        })
    }

    private companion object {
        val DEVICES = Regex("(GET|POST) /opac/api/v2/patrons/([^/]+)/devices")
    }
}

/** The patron's devices, made on first use from the names of the data file (all active). */
fun Patron.activatedDevices(): MutableList<JsonObject> = activated ?: devices.orEmpty().mapIndexed { i, name ->
    JsonObject().apply {
        addProperty("id", "D-$id-${i + 1}"); addProperty("deviceId", "device-$id-${i + 1}")
        addProperty("deviceName", name); addProperty("userId", id); addProperty("active", true)
    }
}.toMutableList().also { activated = it }
