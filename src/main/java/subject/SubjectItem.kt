package subject

import com.google.gson.annotations.SerializedName

/** A subject of a title with its image; bookId is the title it was loaded for. */
data class SubjectItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    var bookId: String? = null
)
