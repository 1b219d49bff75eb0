package content

/**
 * An opening of an external link of a record, sent to the generic statistics.
 */
data class ExternalLink(
    val type: String,
    val resourceId: String,
    val source: String,
    val timeZone: String,
    val userAgent: String,
    val userId: String,
    val dateOpen: String,
    val dateClose: String
)
