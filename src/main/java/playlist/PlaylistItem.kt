package playlist

/**
 * An item (episode) of an RSS record, with the id of the record it was fetched for.
 */
data class PlaylistItem(
    val playlistId: String,
    val rhId: String,
    val title: String,
    val description: String,
    val date: String,
    val length: String,
    val cover: String,
    val resourceType: String
)
