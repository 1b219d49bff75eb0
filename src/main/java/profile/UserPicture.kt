package profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A patron's picture: an image URL, or the colour and content (initials) of the placeholder.
 */
@Parcelize
data class UserPicture(
    val userId: String,
    val pictureUrl: String,
    val color: String,
    val content: String
) : Parcelable
