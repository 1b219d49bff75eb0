package io

import com.google.gson.annotations.SerializedName

/** A title shown in a carousel of a title's detail. */
data class RelatedTitle(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("coverUrl") val coverUrl: String? = null
)
