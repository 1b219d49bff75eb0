package velvitro.reader_kotlin.ui.gamification.model

import java.io.Serializable

/**
 * Serializable, as the navigation arguments of the ranking screens carry it.
 */
data class RankingUI(
    val entries: List<RankingItemUI>
) : Serializable
