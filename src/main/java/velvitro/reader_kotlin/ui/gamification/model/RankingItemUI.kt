package velvitro.reader_kotlin.ui.gamification.model

import java.io.Serializable

data class RankingItemUI(
    val position: Int,
    val name: String,
    val label: String,
    val score: Int,
    val nick: String,
    val picture: String
) : Serializable
