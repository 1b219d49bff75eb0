package app.usergroup.model

/**
 * Nothing here stops one group from appearing in both lists.
 */
data class UserGroups(
    val belongedGroups: List<UserGroup>,
    val ownedGroups: List<UserGroup>
)
