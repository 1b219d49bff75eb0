/*
 * One process-wide monitor: the first addListener fetches the Context from Koin and registers a
 * single default-network callback with ConnectivityManager, and each callback event goes out to
 * every listener in the copy-on-write list. The callback stays registered; removeListener only
 * stops a listener from hearing further events, and Koin must already provide a Context before the
 * first listener arrives.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import org.koin.java.KoinJavaComponent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the device's default network and tells its listeners when one becomes available and
 * when its type changes (1 Wi-Fi, 2 mobile data), until they are removed.
 */
object NetworkMonitor {

    private val listeners = CopyOnWriteArrayList<NetworkListener>()
    private var registered = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            listeners.toList().forEach { it.notifyNetworkAvailable() }
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // Cellular transport gives 2; any other network, ethernet included, reads as 1.
            val type = if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) 2 else 1
            listeners.toList().forEach { it.notifyNetworkChange(type) }
        }
    }

    fun addListener(listener: NetworkListener) {
        listeners += listener
        if (!registered) {
            val context = KoinJavaComponent.get<Context>(Context::class.java)
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(callback)
            registered = true
        }
    }

    fun removeListener(listener: NetworkListener) {
        listeners -= listener
    }
}
