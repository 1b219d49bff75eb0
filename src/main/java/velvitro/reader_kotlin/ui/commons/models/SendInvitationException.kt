package velvitro.reader_kotlin.ui.commons.models

import app.invitations.Invitation
import app.library.model.InvitationErrorResponse

/**
 * Thrown when not every guest could be invited: errors tells which guests failed and why,
 * invitations holds the ones that were sent.
 */
class SendInvitationException : Exception() {
    var errors: List<InvitationErrorResponse> = emptyList()
    var invitations: List<Invitation> = emptyList()
}
