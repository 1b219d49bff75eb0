package player

/**
 * The title the media player is on: its record and whether it has been played to the end.
 */
data class PlayerItem(
    val recordId: String,
    val isFinished: Boolean
)
