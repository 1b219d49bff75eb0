package bookclub

import com.google.gson.annotations.SerializedName
import records.Record

/**
 * One carousel of the patron's book club experiences: a title and its records.
 */
data class BookClubItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("records") val records: List<Record>? = null
)
