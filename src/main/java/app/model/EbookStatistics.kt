package app.model

/**
 * The patron's reading: titles read, total time in seconds, pages read and per hour, and the
 * minutes of reading in each hour of the day.
 */
data class EbookStatistics(
    val totalTitles: Int,
    val totalTime: Long,
    val totalPages: Int,
    val pagesPerHour: Int,
    val hours: List<Int>
)
