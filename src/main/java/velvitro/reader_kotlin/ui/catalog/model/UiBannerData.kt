package velvitro.reader_kotlin.ui.catalog.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The banner carousel: its pages (each a BannerUi or an active challenge) and the milliseconds
 * between page turns.
 */
@Parcelize
data class UiBannerData(
    val interval: Int,
    val items: List<Parcelable>
) : Parcelable
