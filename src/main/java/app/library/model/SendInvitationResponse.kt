/*
 * Splits an invitation batch result into successful invitations and failures, each a nullable
 * list.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

data class SendInvitationResponse (
    @JsonName("invitationsOk") val invitationsOk: List<InvitationResponse>? = null,
    @JsonName("invitationsKo") val invitationsKo: List<InvitationErrorResponse>? = null
) {
    /**
     * Labels invitationsKo as invitationsError in the output.
     */
    override fun toString(): String {
        return "SendInvitationResponse(invitationsOk=$invitationsOk, invitationsError=$invitationsKo)"
    }
}
