package statistics

/** The host of the statistics' totals, asked to show all of them (the share button). */
interface StatisticsListener {
    fun onShowAll()
}
