package app.library.model

import lc.c_2

/**
 * All three fields are optional and default to null when absent.
 */
data class GetUserPictureResponse(
        @c_2("color") val color: String? = null,
        @c_2("pictureUrl") val pictureUrl: String? = null,
        @c_2("content") val content: String? = null
)
