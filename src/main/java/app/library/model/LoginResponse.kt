package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Patron data returned by the login and patron endpoints. Absent keys keep the defaults.
 */
data class LoginResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("profilePictureUrl") val profilePictureUrl: String? = null,
    @SerializedName("termsAccepted") val termsAccepted: Boolean? = null,
    @SerializedName("refreshToken") val refreshToken: RefreshTokenResponse? = null,
    @SerializedName("renewable") private var renewable: Boolean = false,
    @SerializedName("libraryLoan") val libraryLoan: Boolean? = null,
    @SerializedName("autoAcceptHolds") val autoAcceptHolds: Boolean? = null
) {
    /** True for a patron whose loans are the library's (read from the library endpoint). */
    fun isLibraryLoan(): Boolean = libraryLoan == true

    fun setRenewable(renewable: Boolean) {
        this.renewable = renewable
    }
}
