package ralvorio

import connection.ConnectionUtils

class ConnectionFlag {

    /**
     * Asks ConnectionUtils on every call; nothing is cached here.
     */
    fun isFlagSet(): Boolean = ConnectionUtils.isEnabled()

}
