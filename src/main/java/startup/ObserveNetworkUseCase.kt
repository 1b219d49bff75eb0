package startup

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.config2.ConfigClientRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import network.ConnectionUtils
import org.koin.java.KoinJavaComponent

/**
 * Whether the device is online, on each change of its network. Back online, the app's client
 * token is fetched if an offline start could not fetch it.
 */
class ObserveNetworkUseCase(private val repository: ConfigClientRepository) {

    operator fun invoke(): Flow<Boolean> = callbackFlow {
        val manager = KoinJavaComponent.get<Context>(Context::class.java)
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(ConnectionUtils.isConnected())
            }

            override fun onLost(network: Network) {
                trySend(ConnectionUtils.isConnected())
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.onEach { online ->
        if (online) repository.updateClientAuth().catch { }.collect()
    }
}
