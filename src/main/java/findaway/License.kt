package findaway

/**
 * The licence of a Findaway audiobook loan: the checkout's licence and the account's session,
 * which the audio engine asks for each play request.
 */
class License(private val licenseKey: String, private val sessionKey: String, private val nubeId: String) {

    fun licenseKey(): String = licenseKey

    fun sessionKey(): String = sessionKey

    /** The title's id on the library's player server. */
    fun nubeId(): String = nubeId
}
