/*
 * Token fields with empty or zero defaults; only idToken may be null.
 */
package velvitro.reader.domain.login

data class RefreshToken(
    val tokenType: String = "",
    val accessToken: String = "",
    val expiresIn: Long = 0L,
    val refreshToken: String = "",
    val idToken: String? = ""
)
