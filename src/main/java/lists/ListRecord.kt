package lists

import app.model.CatalogRecord

/**
 * A record in a patron's list. The list answers carry the record itself; adding or removing one
 * answers with the list's id instead, and record is then null.
 */
data class ListRecord(
    val id: Int,
    val listId: Int,
    val resourceId: String,
    val creationDate: Long,
    val record: CatalogRecord?
)
