package app.careerplan

/**
 * A career plan the patron has completed; completionDate is epoch milliseconds, urlCertificate
 * the address of its certificate (empty when it gives none).
 */
data class CareerPlanHistoryItem(
    val id: String,
    val title: String,
    val planType: String,
    val currentPosition: String,
    val futurePosition: String,
    val completionDate: Long,
    val urlCertificate: String
)
