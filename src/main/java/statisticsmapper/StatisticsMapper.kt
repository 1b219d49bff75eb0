package statisticsmapper

import statistics.Statistics
import statistics.StatisticsResponse
import statistics.StatisticsType

/**
 * The statistics of the kind of resource type, which the answer does not name.
 */
fun StatisticsResponse.toStatistics(type: StatisticsType): Statistics =
    Statistics(
        type = type,
        totalTitles = totalTitles ?: 0,
        totalTime = totalTime ?: 0L,
        hours = hours ?: emptyList()
    )
