package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A title that counts for a challenge, as the challenge screens show it. */
@Parcelize
data class TitlesChallengeUI(
    val id: String,
    val title: String,
    val author: String,
    val tags: List<String>,
    val cover: String,
    val subtitle: String
) : Parcelable
