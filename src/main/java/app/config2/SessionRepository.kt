package app.config2

/**
 * The patron's session on this device: the app's main data, the library's client configuration
 * and the device's id.
 */
class SessionRepository(
    private val mainRepository: MainRepository,
    private val configClientRepository: ConfigClientRepository,
    private val deviceId: String
)
