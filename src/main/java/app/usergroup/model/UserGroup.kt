/*
 * Holds one user group's id, owner, display name and color, member identifiers, creation time,
 * filters and auto-update flag as an immutable value compared field by field.
 */
package app.usergroup.model

data class UserGroup(
    val groupId: String,
    val ownerId: String,
    val name: String,
    val color: String,
    val memberIdentifiers: List<String>,
    val creationDate: Long,
    val filters: List<String>,
    val autoUpdate: Boolean
)
