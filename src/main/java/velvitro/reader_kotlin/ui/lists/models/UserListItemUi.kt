package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A title of a list as the screens show and pass it: id is its entry in the list, recordId the
 * title's.
 */
@Parcelize
data class UserListItemUi(
    val id: Int,
    val recordId: String,
    val title: String,
    val author: String,
    val coverUrl: String
) : Parcelable
