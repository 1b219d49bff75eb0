package velvitro.reader_kotlin.ui.authors.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authors.AuthorProfile
import app.data.UserSettings
import app.favorites.FavoriteRecord
import app.favorites.usecases.GetFavoritesUseCase
import app.favorites.usecases.GetItemsByIdsUseCase
import app.favorites.usecases.GetUserItemsUseCase
import app.feed.usecases.GetPagedItemsUseCase
import core.AppContext
import es.velvitro.secdigilib.R
import events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usecases.GetLocale
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * The authors the patron follows, one a row (a row searches the author's titles): their count,
 * unfollowing some of them (getItemsByIds) or all (getUserItems), and a search for authors when
 * there are none.
 */
class JalroDexDetailViewModel(
    appContext: AppContext,
    private val getFavoritesUseCase: GetFavoritesUseCase,
    getLocale: GetLocale,
    private val getUserItemsUseCase: GetUserItemsUseCase,
    private val getItemsByIdsUseCase: GetItemsByIdsUseCase,
    getPagedItemsUseCase: GetPagedItemsUseCase
) : ViewModel(), KoinComponent {

    sealed class UiState {
        /** Loaded; refresh is true when no author is left to take off, which hides the options. */
        data class Refresh(val refresh: Boolean) : UiState()
        object Error : UiState()
        object RefreshError : UiState()
        object Loading : UiState()
        data class AuthorSelected(val author: AuthorProfile) : UiState()
        data class UnfollowDone(val count: Int) : UiState()
    }

    private val userSettings: UserSettings by inject()

    /** Every state is kept for the screen (none conflated), so an unfollow's message is not lost. */
    private val _viewState = MutableSharedFlow<UiState>(replay = 1, extraBufferCapacity = 8)
    val viewState: SharedFlow<UiState> = _viewState.asSharedFlow()

    private val _records = MutableLiveData<List<FavoriteRecord>>()
    val records: LiveData<List<FavoriteRecord>> = _records
    private val _elements = MutableLiveData<Int>()
    val elements: LiveData<Int> = _elements
    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements
    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements
    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> = _navigateToSearch

    /** The options: 1 selects authors to unfollow, 2 unfollows them all. */
    val menuOptions = arrayListOf(
        Option(1, R.string.LISTS_SELECT_TO_UNFOLLOW, R.drawable.i_check_24),
        Option(2, R.string.LISTS_UNFOLLOW_ALL, R.drawable.i_delete_24)
    )

    /** How many authors are shown. */
    val itemCount: Int get() = _records.value.orEmpty().size

    fun loadData() {
        _viewState.tryEmit(UiState.Loading)
        collect(getFavoritesUseCase.getFavorites(userSettings.getUserId()), UiState.Error, ::show)
    }

    fun notifyOnEmptyRequest() {
        _navigateToSearch.value = Event(SearchResultUi("", "author:"))
    }

    fun notifyUnfollowSelectedItems(ids: List<String>) = unfollow(getItemsByIdsUseCase.getItemsByIds(userSettings.getUserId(), ids), ids.size)

    fun notifyUnfollowAll(count: Int) = unfollow(getUserItemsUseCase.getUserItems(userSettings.getUserId()), count)

    /** The server answers the authors left, which are shown after the unfollow is told. */
    private fun unfollow(flow: Flow<List<AuthorProfile>>, count: Int) {
        _viewState.tryEmit(UiState.Loading)
        collect(flow, UiState.RefreshError) { authors ->
            _viewState.tryEmit(UiState.UnfollowDone(count))
            show(authors)
        }
    }

    private fun show(authors: List<AuthorProfile>) {
        _records.value = authors.map { FavoriteRecord(null, null, it.creationDate, null, null, null, it.name, null, null, it.id) }
        _elements.value = authors.size
        _visibilityElements.value = if (authors.isEmpty()) View.GONE else View.VISIBLE
        _visibilityEmptyElements.value = if (authors.isEmpty()) View.VISIBLE else View.GONE
        _viewState.tryEmit(UiState.Refresh(authors.isEmpty()))
    }

    private fun <T> collect(flow: Flow<T>, error: UiState, onEach: (T) -> Unit) {
        viewModelScope.launch { flow.catch { _viewState.tryEmit(error) }.collect { onEach(it) } }
    }
}
