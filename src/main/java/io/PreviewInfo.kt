package io

import com.google.gson.annotations.SerializedName

/** Where a title's preview (a sample before borrowing) is read. */
data class PreviewInfo(@SerializedName("url") val url: String? = null)
