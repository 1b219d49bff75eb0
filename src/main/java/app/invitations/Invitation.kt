package app.invitations

/**
 * An invitation that the patron sent to a guest.
 */
data class Invitation(
    val invitationId: Int,
    val guestEmail: String,
    val guestId: Int,
    val userId: Int,
    val codClient: String,
    val createdDate: Long
)
