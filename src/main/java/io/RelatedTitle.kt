package io

import com.google.gson.annotations.SerializedName

/** A title shown in a carousel of a title's detail. */
data class RelatedTitle(@SerializedName("id") val id: String? = null)
