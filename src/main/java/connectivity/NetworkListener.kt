package connectivity

/** Hears the device's network changes; the type is 1 for Wi-Fi and 2 for mobile data. */
interface NetworkListener {
    fun notifyNetworkAvailable()
    fun notifyNetworkChange(networkType: Int)
}
