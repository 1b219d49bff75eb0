package velvitro.reader_kotlin.ui.bookclub.viewmodels

import analytics.Analytics
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DataSource
import app.data.UserSettings
import app.model.ItemListHolder
import event.SingleEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import usecases.GetClientLibrary
import usecases.GetPatronInfo
import velvitro.reader_kotlin.ui.bookclub.views.BookClubAdapter

/**
 * The learning experiences (book club): the patron's experiences as carousels of titles, the
 * club's name and whether it is on (the library's configuration, then the club's own, kept on the
 * device), and the club's site and its sections, each opened at an address the server signs for
 * the patron. The carousels last loaded stay in the holder while the screen comes back.
 */
class BookClubViewModel(
    private val dataSource: DataSource,
    private val userSettings: UserSettings,
    private val getPatronInfo: GetPatronInfo,
    private val getClientLibrary: GetClientLibrary,
    private val analytics: Analytics,
    private val holder: ItemListHolder,
    val adapter: BookClubAdapter,
) : ViewModel() {

    sealed class UiState {
        object Loading : UiState()
        object Ready : UiState()
        data class Data(val status: Status) : UiState()
        object Error : UiState()
    }

    enum class Status { Loading, Content }

    enum class Section { CREATE_EXPERIENCE, GRADES, CERTIFICATES }

    data class ButtonsOleState(val title: String = "", val isBookClubEnabled: Boolean = false)

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> = _viewState.asStateFlow()

    private val _buttonsOleState = MutableStateFlow(ButtonsOleState())
    val buttonsOleState: StateFlow<ButtonsOleState> = _buttonsOleState.asStateFlow()

    /** An address to open, with the title to show over it. */
    private val _openExternalUrlEvent = MutableLiveData<SingleEvent<Pair<String, String>>>()
    val openExternalUrlEvent: LiveData<SingleEvent<Pair<String, String>>> = _openExternalUrlEvent

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    init {
        adapter.onExperienceSelected = ::openExperience
    }

    /** The patron's experiences: the kept ones at once, then the server's. */
    fun getBookClub() {
        holder.items?.let(::show) ?: run { _viewState.value = UiState.Loading }
        viewModelScope.launch {
            runCatching { dataSource.getBookClubCarousel(userSettings.getUserId()) }
                .onSuccess { holder.items = it; show(it) }
                .onFailure { _viewState.value = UiState.Error }
        }
    }

    private fun show(items: List<bookclub.BookClubItem>) {
        adapter.submit(items)
        _visibilityEmptyElements.value = if (items.isEmpty()) View.VISIBLE else View.GONE
        _viewState.value = if (items.isEmpty()) UiState.Data(Status.Content) else UiState.Ready
    }

    /** The club as the library's configuration names it, or as last kept from the club. */
    fun getConfiguration() {
        val configuration = getPatronInfo()
        val kept = userSettings.getBookClubConfig()
        _buttonsOleState.value = ButtonsOleState(
            title = kept?.title?.ifEmpty { null } ?: configuration.bookClubName,
            isBookClubEnabled = kept?.bookClubEnabled ?: configuration.showBookClubSection
        )
    }

    /** The club's own configuration from the server, kept on the device. */
    fun getBookClubConfiguration() {
        viewModelScope.launch {
            runCatching { dataSource.getBookClubConfiguration(userSettings.getUserId()) }.onSuccess {
                userSettings.setBookClubConfig(it)
                getConfiguration()
            }
        }
    }

    fun openSection(section: Section) {
        analytics.track("EVENT_BOOK_CLUB_$section")
        open { dataSource.getSectionBookClubUrl(section.name, userSettings.getUserId()) }
    }

    /** The club's site for the patron's library. */
    fun openBookClub() {
        analytics.track("EVENT_BOOK_CLUB")
        open { dataSource.getBookClubUrl(userSettings.getUserId(), getClientLibrary().firstOrNull()?.clientId.orEmpty()) }
    }

    private fun openExperience(experienceId: String) {
        open { dataSource.getBookClubUrl(userSettings.getUserId(), experienceId) }
    }

    private fun open(address: suspend () -> String) {
        viewModelScope.launch {
            runCatching { address() }.onSuccess { url ->
                if (url.isNotEmpty()) _openExternalUrlEvent.value = SingleEvent(url to _buttonsOleState.value.title)
            }.onFailure { _viewState.value = UiState.Error }
        }
    }
}
