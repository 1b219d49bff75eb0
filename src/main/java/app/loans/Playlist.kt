package app.loans

import findaway.License

/**
 * Findaway audiobook: its info, the chapters in play order and the track that spans the whole book;
 * the checkout that lends it (its id, the content, the licence and the account whose session plays
 * it) and that session's key once the account has one.
 */
data class Playlist(
    val nubePlayerId: String,
    val info: Info?,
    val chapters: List<Track>?,
    val track: Track?,
    val checkoutId: String = "",
    val contentId: String = "",
    val licenseId: String = "",
    val accountId: String = "",
    val sessionKey: String = ""
) {
    data class Info(val title: String, val author: String, val cover: String)

    /** What the player streams: the content (key), asked for by the loan's checkout (mediaId). */
    data class Item(val key: String, val mediaId: String)

    val item: Item? get() = Item(contentId, checkoutId).takeIf { contentId.isNotEmpty() }

    fun nubePlayerId(): String = nubePlayerId

    fun chapters(): List<Track> = chapters.orEmpty()

    /** The checkout's licence with the account's session; none when the checkout names none. */
    fun license(): License? = licenseId.takeIf { it.isNotEmpty() }?.let { License(it, sessionKey, nubePlayerId) }
}
