/*
 * Fetches the rankings as a map keyed by period and scope, then fills six display strings from the
 * two centre rankings and keeps all four rankings as RankingUI for the ranking screens. viewState
 * goes Loading, then Success once every field is set, or Error when the flow fails.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gamification.mapper.toRankingUI
import domain.RankingList
import gamification.RankingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecases.GetLocale
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import java.text.NumberFormat
import java.util.Locale

/**
 * The patron's place in the rankings of the patron's centre, this month and overall: the
 * position (a dash when the patron is not among the ranked), of how many patrons, and the score,
 * in the language's digits; and the four rankings, centre and platform of each period, for the
 * ranking screens.
 */
class ResumeRankingViewModel(
    private val rankingUseCase: RankingUseCase,
    private val getLocale: GetLocale
) : ViewModel() {

    /**
     * Idle lasts only until the first loadResumeRanking call.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Success : ViewState()
        object Error : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * Written only here; the screen reads them through the read-only LiveData below.
     */
    private val monthPosition = MutableLiveData<String>()
    private val monthUsers = MutableLiveData<String>()
    private val monthPoints = MutableLiveData<String>()
    private val generalPosition = MutableLiveData<String>()
    private val generalUsers = MutableLiveData<String>()
    private val generalPoints = MutableLiveData<String>()
    val monthPositionMe: LiveData<String> = monthPosition
    val monthTotalUsers: LiveData<String> = monthUsers
    val monthScore: LiveData<String> = monthPoints
    val generalPositionMe: LiveData<String> = generalPosition
    val generalTotalUsers: LiveData<String> = generalUsers
    val generalScore: LiveData<String> = generalPoints

    /**
     * These stay empty until a successful load; a missing key also leaves its ranking empty.
     */
    var monthRankingCenter = RankingUI(emptyList()); private set
    var monthRankingPlatform = RankingUI(emptyList()); private set
    var globalRankingCenter = RankingUI(emptyList()); private set
    var globalRankingPlatform = RankingUI(emptyList()); private set

    fun loadResumeRanking() {
        _viewState.value = ViewState.Loading
        viewModelScope.launch {
            rankingUseCase()
                .catch { _viewState.value = ViewState.Error }
                .collect { rankings ->
                    val me = rankingUseCase.patronId()
                    // Only the centre rankings feed the displayed figures; the platform ones only
                    // fill the RankingUI fields.
                    show(rankings["centerMonth"], me, monthPosition, monthUsers, monthPoints)
                    show(rankings["centerAllTime"], me, generalPosition, generalUsers, generalPoints)
                    monthRankingCenter = rankings["centerMonth"].toUi()
                    monthRankingPlatform = rankings["platformMonth"].toUi()
                    globalRankingCenter = rankings["centerAllTime"].toUi()
                    globalRankingPlatform = rankings["platformAllTime"].toUi()
                    // Set last, so a screen reacting to Success finds every field filled.
                    _viewState.value = ViewState.Success
                }
        }
    }

    /**
     * If the patron is found at position 3 with 120 points, the LiveData get "3" and "120". If the
     * patron is absent, the position becomes a dash and the score 0. A missing ranking also gives
     * a total of 0.
     */
    private fun show(ranking: RankingList?, me: String, position: MutableLiveData<String>, users: MutableLiveData<String>, score: MutableLiveData<String>) {
        val format = NumberFormat.getIntegerInstance(Locale.forLanguageTag(getLocale().replace('_', '-')))
        val entry = ranking?.entries?.firstOrNull { it.user.id == me }
        position.value = entry?.let { format.format(it.position) } ?: "–"
        users.value = format.format(ranking?.totalUsers ?: 0)
        score.value = format.format(entry?.score ?: 0)
    }

    /**
     * A null ranking maps to an empty RankingUI instead of null.
     */
    private fun RankingList?.toUi() = this?.toRankingUI() ?: RankingUI(emptyList())
}
