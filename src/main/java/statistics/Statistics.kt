package statistics

/**
 * The patron's use of one kind of resource: titles used, total time in seconds and the minutes of
 * use in each hour of the day.
 */
data class Statistics(
    val type: StatisticsType,
    val totalTitles: Int,
    val totalTime: Long,
    val hours: List<Int>
)
