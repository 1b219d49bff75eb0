package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Title of a collection's top-ten entry.
 */
data class TopTenTitle(
    @SerializedName("title") val title: String? = null
)
