package app.storage

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtils {
    /**
     * Lower-case hex digest of the UTF-8 text; null when the algorithm is not available.
     */
    fun hash(text: String, algorithm: String): String? =
        try {
            MessageDigest.getInstance(algorithm)
                .digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            null
        }
}
