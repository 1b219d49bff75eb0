/*
 * Request body for a bookmark, with defaults so that callers can set only the fields they have.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * id defaults to null, the other strings to empty, and chapter and cueTime to zero.
 */
data class BookmarkRequest(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("mediaId")
    val mediaId: String? = "",
    @SerializedName("userId")
    val userId: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("chapter")
    val chapter: Long = 0,
    @SerializedName("cueTime")
    val cueTime: Long = 0,
    @SerializedName("image")
    val image: String? = "",
)
