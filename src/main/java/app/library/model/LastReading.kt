package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * The patron's last reading point in a book of the partner library; date is epoch milliseconds.
 */
data class LastReading(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("libraryId") val libraryId: String? = null,
    @SerializedName("bookId") val bookId: String? = null,
    @SerializedName("progress") val progress: Double? = null,
    @SerializedName("idRef") val idRef: String? = null,
    @SerializedName("locationCfi") val locationCfi: String? = null,
    @SerializedName("contextReadingPoint") val contextReadingPoint: String? = null,
    @SerializedName("date") val date: Long? = null
)
