/*
 * Groups the UserGroupUI entries under one integer type.
 */
package uimodel

data class UserGroupsUI(
    val type: Int,
    val groups: List<UserGroupUI>
)
