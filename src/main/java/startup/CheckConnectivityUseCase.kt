package startup

import network.ConnectionUtils

/**
 * Whether the device is online now.
 */
class CheckConnectivityUseCase {
    operator fun invoke(): Boolean = ConnectionUtils.isConnected()
}
