package app.loans

/**
 * Audio or video bookmark. id stays null until the server has stored it; synced and deleted tell
 * which local changes still have to be sent.
 */
data class Bookmark(
    var id: String?,
    val recordId: String,
    val mediaId: String,
    val title: String,
    val chapterIndex: Int,
    val timeSeconds: Long,
    var synced: Boolean = false,
    var deleted: Boolean = false
)
