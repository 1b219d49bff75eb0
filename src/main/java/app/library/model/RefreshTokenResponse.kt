/*
 * Parses a token refresh reply through Gson. expiresIn defaults to -1, so an absent value stands
 * apart from any real non-negative count.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @SerializedName("tokenType") var tokenType: String = "",
    @SerializedName("accessToken") var accessToken: String = "",
    @SerializedName("expiresIn") var expiresIn: Long = -1L,
    @SerializedName("refreshToken") var refreshToken: String = "",
    @SerializedName("idToken") var idToken: String? = ""
)
