/*
 * One failed invitation: the guest email and the reported cause, both nullable.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

data class InvitationErrorResponse (
    @JsonName("cause") val cause: String? = null,
    @JsonName("guestEmail") val guestEmail: String? = null
)
