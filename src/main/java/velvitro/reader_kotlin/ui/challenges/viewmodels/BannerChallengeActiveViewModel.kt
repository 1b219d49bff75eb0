package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.ViewModel
import challenge.ChallengeInfoType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.TitlesChallengeUI

/**
 * A library challenge as the catalogue's banner shows it: its title, the titles done of its goal,
 * its end, and whether its information dialog is to show.
 */
class BannerChallengeActiveViewModel : ViewModel() {

    data class BannerState(
        val title: String = "",
        val progress: Int = 0,
        val total: Int? = null,
        val endDate: Long? = null,
        val infoType: ChallengeInfoType? = null,
        val showInfo: Boolean? = null,
        val titlesUi: List<TitlesChallengeUI>? = null
    )

    private val _bannerState = MutableStateFlow(BannerState())
    val bannerState: StateFlow<BannerState> = _bannerState.asStateFlow()

    fun bind(challenge: AdminChallengesUI) {
        _bannerState.update {
            it.copy(
                title = challenge.description, progress = challenge.challenges.size, total = challenge.total,
                endDate = challenge.endTime, infoType = challenge.infoType, titlesUi = challenge.challenges
            )
        }
    }

    fun onClickInfo() {
        _bannerState.update { it.copy(showInfo = true) }
    }

    /** The information dialog has been shown. */
    fun dialogShow() {
        if (_bannerState.value.showInfo == true) _bannerState.update { it.copy(showInfo = false) }
    }
}
