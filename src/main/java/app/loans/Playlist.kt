package app.loans

/**
 * Findaway audiobook: its info, the chapters in play order and the track that spans the whole book.
 */
data class Playlist(
    val nubePlayerId: String,
    val info: Info?,
    val chapters: List<Track>?,
    val track: Track?
) {
    data class Info(val title: String, val author: String, val cover: String)
}
