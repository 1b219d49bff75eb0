package velvitro.reader_kotlin.ui.catalog.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A banner as its page shows it: title, image, and what a tap opens (type and value). */
@Parcelize
data class BannerUi(
    val title: String,
    val imageUrl: String,
    val type: BannerType,
    val value: String
) : Parcelable

/** What a banner opens: a title, a web page, a list or a catalogue carousel. */
enum class BannerType { RECORD, URL, LIST, CAROUSEL }
