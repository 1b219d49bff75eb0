package statistics

import com.google.gson.annotations.SerializedName

/**
 * The patron's use of one kind of resource: titles used, total time (seconds) and minutes of use
 * in each hour of the day.
 */
data class StatisticsResponse(
    @SerializedName("totalTitles") val totalTitles: Int? = null,
    @SerializedName("totalTime") val totalTime: Long? = null,
    @SerializedName("hours") val hours: List<Int>? = null
)
