package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A search the lists section starts (to find titles to add, or an author's titles): the words
 * and the field they are looked for in (author, or any when null).
 */
@Parcelize
data class SearchResultUi(val value: String, val type: String?) : Parcelable
