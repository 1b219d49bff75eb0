package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase2.LoadPointsInfoUseCase
import domain.PointsInfo
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resources.ResourceProvider

/**
 * How points are scored, in the library's words (its configuration's ranking labels): the title,
 * the app's own when the library gives none, the subtitle, and the texts of the activities the
 * library gives.
 */
class PointsMoreInformationViewModel(
    private val resourceProvider: ResourceProvider,
    private val loadPointsInfoUseCase: LoadPointsInfoUseCase
) : ViewModel() {

    data class State(val title: String = "", val subtitle: String = "", val activities: List<String> = emptyList())

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            loadPointsInfoUseCase().collect { info: PointsInfo ->
                _state.value = State(
                    info.title ?: resourceProvider.getString(R.string.RANKING_POINTS_INFO),
                    info.subtitle.orEmpty(),
                    listOfNotNull(info.toBorrow, info.toConsume, info.toComment, info.toValue)
                )
            }
        }
    }
}
