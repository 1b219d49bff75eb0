package domain

/**
 * The badges of one group type.
 */
data class UserGroupsInfo(
    val type: Int,
    val groups: List<BookItem>
)
