/*
 * Holds one invitation reply parsed by Gson. Absent numeric keys stay 0, and a missing email stays
 * null.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class ForwardInvitationResponse(
    @SerializedName("invitationId")
    var invitationId: Int = 0,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("userId")
    val userId: Int = 0,
    @SerializedName("guestId")
    val guestId: Int = 0
)
