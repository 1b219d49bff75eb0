package app.loans

/**
 * Ebook annotation or bookmark. pendingAdd and pendingDelete mark local changes not yet sent.
 */
data class Annotation(
    val id: String,
    val bookId: String,
    val isBookmark: Boolean,
    val createDate: Long,
    val notes: String?,
    val selectedText: String?,
    val idRef: String?,
    val locationCfi: String?,
    val color: String?,
    val progress: Double,
    val contextReadingPoint: String?,
    var pendingAdd: Boolean = false,
    var pendingDelete: Boolean = false
)
