package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A list as the screens show and pass it. coverIndex is the title whose cover the list shows;
 * isOwner tells the current patron's lists from those of others (which may be followed).
 */
@Parcelize
data class UserListsUi(
    val id: Int,
    val name: String,
    val description: String,
    val isPrivate: Boolean,
    var coverIndex: Int,
    var items: List<UserListItemUi>?,
    val isOwner: Boolean,
    val followed: Boolean,
    val followers: Int
) : Parcelable
