package statistics

import com.google.gson.annotations.SerializedName

/**
 * The patron's reading: titles read, total time (seconds), pages read and per hour, and minutes of
 * reading in each hour of the day.
 */
data class EbookStatisticsResponse(
    @SerializedName("totalTitles") val totalTitles: Int? = null,
    @SerializedName("totalTime") val totalTime: Long? = null,
    @SerializedName("totalPages") val totalPages: Int? = null,
    @SerializedName("pagesPerHour") val pagesPerHour: Int? = null,
    @SerializedName("hours") val hours: List<Int>? = null
)
