package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The device's network now: whether there is one, and whether it is Wi-Fi. */
class NetworkStateRepository(private val context: Context) {

    private val capabilities: NetworkCapabilities?
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.getNetworkCapabilities(manager.activeNetwork)
        }

    fun isNetworkAvailable(): Boolean = ConnectionUtils.isConnected()

    fun isWifi(): Boolean = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
