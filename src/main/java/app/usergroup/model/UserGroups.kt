package app.usergroup.model

/**
 * Nothing here stops one group from appearing in both lists.
 */
data class UserGroups(
    val belongedGroups: List<UserGroup>,
    val ownedGroups: List<UserGroup>
) {
    /** The patron belongs to or owns a group (the account then offers the groups). */
    val hasGroups: Boolean get() = (belongedGroups + ownedGroups).isNotEmpty()
}
