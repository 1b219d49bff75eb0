/*
 * Maps the server's invitation answer to the domain Invitation, turning each absent field into 0,
 * 0L or an empty string.
 */
package app.invitationmapping

import app.invitations.Invitation
import app.library.model.InvitationResponse

fun InvitationResponse.toInvitation(): Invitation =
    Invitation(
        invitationId = invitationId ?: 0,
        guestEmail = guestEmail ?: "",
        guestId = guestId ?: 0,
        userId = userId ?: 0,
        codClient = codClient ?: "",
        createdDate = createdDate ?: 0L
    )
