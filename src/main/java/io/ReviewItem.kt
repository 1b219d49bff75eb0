package io

import com.google.gson.annotations.SerializedName

/**
 * A patron's review of a record: rating, text, date (epoch milliseconds) and the votes it got.
 */
data class ReviewItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("date") val date: Long? = null,
    @SerializedName("rating") val rating: Float? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("likes") val likes: Int? = null,
    @SerializedName("dislikes") val dislikes: Int? = null
)
