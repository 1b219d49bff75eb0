package velvitro.reader.domain.login

import com.google.gson.annotations.SerializedName

/**
 * The logged-in patron. The JSON names are those of the login response, so both are read from
 * the same stored text. Every field has a default, so keys missing from that text keep it.
 */
data class UserInfo(
    @SerializedName("id") val userId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("locale") val locale: String = "",
    @SerializedName("profilePictureUrl") val profilePictureUrl: String = "",
    @SerializedName("termsAccepted") val termsAccepted: Boolean = false,
    @SerializedName("refreshToken") val mRefreshToken: RefreshToken? = null,
    @SerializedName("libraryLoan") val libraryLoan: Boolean = false,
    @SerializedName("autoAcceptHolds") val autoAcceptHolds: Boolean = false
)
