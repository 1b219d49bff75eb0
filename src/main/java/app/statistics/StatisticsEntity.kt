package app.statistics

/**
 * One reading or listening session; id is 0 until it is stored. Ebooks have isBook set, audio
 * isAudio, and video neither.
 */
data class StatisticsEntity(
    val id: Long,
    val userId: String,
    val recordId: String,
    val isAudio: Boolean,
    val isBook: Boolean,
    val loanId: String,
    val chapter: String,
    val percentageRead: Double,
    val dateClose: Long,
    val dateOpen: Long
) {
    val isVideo: Boolean
        get() = !isAudio && !isBook
}
