package app.careerplan

/**
 * A career plan the patron has completed; completionDate is epoch milliseconds.
 */
data class CareerPlanHistoryItem(
    val id: String,
    val title: String,
    val planType: String,
    val currentPosition: String,
    val futurePosition: String,
    val completionDate: Long
)
