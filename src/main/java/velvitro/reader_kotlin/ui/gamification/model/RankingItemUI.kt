/*
 * One patron's entry in a ranking, parcelable so it can travel inside RankingUI.
 */
package velvitro.reader_kotlin.ui.gamification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankingItemUI(
    val position: Int,
    val name: String,
    val label: String,
    val score: Int,
    val nick: String,
    val picture: String
) : Parcelable
