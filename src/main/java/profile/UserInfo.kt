package profile

import java.io.Serializable

/**
 * The public profile of a patron in a ranking.
 */
data class UserInfo(
    val id: String,
    val picture: String,
    val facebookId: String
) : Serializable
