/*
 * Gson maps a user picture reply onto three optional strings: color, pictureUrl and content.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class GetUserPictureResponse(
        @SerializedName("color") val color: String? = null,
        @SerializedName("pictureUrl") val pictureUrl: String? = null,
        @SerializedName("content") val content: String? = null
)
