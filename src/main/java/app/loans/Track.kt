package app.loans

/**
 * One Findaway chapter; duration is in milliseconds.
 */
data class Track(
    val title: String,
    val part: Int,
    val order: Int,
    val duration: Long
) {
    fun title(): String? = title

    fun part(): Int = part

    fun order(): Int = order

    fun duration(): Long = duration
}
