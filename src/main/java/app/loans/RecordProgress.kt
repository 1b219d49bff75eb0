package app.loans

/**
 * Where the patron is in a record: the position in the player (chapter, position in it,
 * percentage) or the reading point of a book of the partner library (partnerRecordId, idRef,
 * locationCfi, contextReadingPoint; percentage is then the progress). date is epoch milliseconds.
 */
data class RecordProgress(
    val recordId: String,
    val format: String = "",
    val id: String = "",
    val userId: String = "",
    val chapter: String = "",
    val position: String = "",
    val percentage: Double = 0.0,
    val date: Long = 0L,
    val partnerRecordId: String = "",
    val libraryId: String = "",
    val idRef: String = "",
    val locationCfi: String = "",
    val contextReadingPoint: String = ""
)
