package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * A notification of the patron; dateCreated is epoch milliseconds.
 */
data class Notification(
    @SerializedName("notificationId") val notificationId: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("dateCreated") val dateCreated: Long? = null,
    @SerializedName("unread") val unread: Boolean? = null
)
