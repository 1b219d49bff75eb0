package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.koin.java.KoinJavaComponent

/**
 * State of the device's active network, read from ConnectivityManager on every call.
 */
object ConnectionUtils {

    /**
     * True when the active network goes through Wi-Fi, cellular, ethernet or VPN. Uses the
     * application context registered with Koin.
     */
    @JvmStatic
    fun isConnected(): Boolean {
        val capabilities = capabilities(KoinJavaComponent.get(Context::class.java)) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /**
     * True when the active network is a cellular one.
     */
    @JvmStatic
    fun isMobileData(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }
}
