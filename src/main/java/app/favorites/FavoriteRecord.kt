/*
 * One favorite entry: required title, record id and date, plus optional display details.
 */
package app.favorites

data class FavoriteRecord(
    val id: Int?,
    val iconId: String?,
    val date: Long,
    val author: String?,
    val format: String?,
    val physicalFormat: String?,
    val title: String,
    val specialFormat: String?,
    val coverUrl: String?,
    val recordId: String
)
