package velvitro.reader_kotlin.ui.records.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An issue of a periodical (RSS record) as the screens pass it to each other: the issue, the one
 * after it (nextTitle, nextModuleId; the last one's own title, as its detail opens only with a
 * title), how many there are and the items it holds (children, as the lists show them; the title
 * detail keeps the list items among them).
 */
@Parcelize
data class RecordRssUI(
    val recordId: String,
    val title: String,
    val nextTitle: String?,
    val moduleId: String,
    val nextModuleId: String,
    val coverUrl: String,
    val alertText: String?,
    val isShowInfo: Boolean,
    val modulesCount: Int,
    val children: List<Parcelable>?
) : Parcelable
