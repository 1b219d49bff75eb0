package velvitro.reader_kotlin.ui.commons.recordlistview.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import records.RecordType
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import java.util.Date

/**
 * A record as a row of the record lists and carousels show it, and as screens pass it to each
 * other. modulesCount is filled in later for periodicals whose count comes apart; a periodical's
 * issues are its children.
 */
@Parcelize
data class RecordAdapterModel(
    val id: String,
    val title: String,
    val format: String,
    val author: String,
    val coverUrl: String,
    val description: String,
    val formats: ArrayList<String>,
    val type: RecordType,
    val subtitle: String = "",
    val publisher: String = "",
    val publicationDate: Date? = null,
    val category: String = "",
    val language: String = "",
    var modulesCount: Int? = null,
    val totalRecords: Int? = null,
    val tags: List<String> = emptyList(),
    val cover: String = "",
    val children: List<UserListItemUi> = emptyList()
) : Parcelable
