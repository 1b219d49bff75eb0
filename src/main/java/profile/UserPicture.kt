package profile

/**
 * A patron's picture: an image URL, or the colour and content (initials) of the placeholder.
 */
data class UserPicture(
    val userId: String,
    val pictureUrl: String,
    val color: String,
    val content: String
)
