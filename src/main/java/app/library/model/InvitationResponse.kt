/*
 * One successful invitation as the service returns it; createdDate is a Long, the ids are Ints,
 * and absent keys stay null.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

data class InvitationResponse (
    @JsonName("codClient") val codClient: String? = null,
    @JsonName("createdDate") val createdDate: Long? = null,
    @JsonName("invitationId") val invitationId: Int? = null,
    @JsonName("guestEmail") val guestEmail: String? = null,
    @JsonName("userId") val userId: Int? = null,
    @JsonName("guestId") val guestId: Int? = null,
)
