/*
 * Reports the flag as set whenever ConnectionUtils says the device is connected.
 */
package ralvorio

import network.ConnectionUtils

class ConnectionFlag {

    fun isFlagSet(): Boolean = ConnectionUtils.isConnected()

}
