package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One of the patron's lists in the add-to-list sheet: checked when it holds the title (entryId:
 * the title's entry there); position is the row's, once tapped.
 */
@Parcelize
data class UserListsDialogUi(
    val id: Int,
    val name: String,
    val isChecked: Boolean,
    val entryId: Int = 0,
    val position: Int? = null
) : Parcelable
