package velvitro.reader_kotlin.ui.gamification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, as the ranking screens take it as an argument.
 */
@Parcelize
data class RankingUI(
    val entries: List<RankingItemUI>
) : Parcelable
