/*
 * Holds the patron's favourites for the screen: the loaded records, their total on the server and
 * two visibility values as LiveData, with progress, errors and dismissal in viewState. loadData
 * first checks that the patron is logged in and that the library offers favourites, then either
 * replaces the list with the first page or appends the next one. Each of the three requests runs
 * through collect, which launches in the scope opened by initScope and closed in onCleared. Every
 * successful emission ends in show, which publishes the data. After removing selected titles the
 * first page is fetched again; after removing all, the list is emptied without a fetch.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import analytics.Analytics
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.UserSettings
import app.domain.usecase.GetClientLibraryServices
import app.favorites.FavoriteRecord
import app.lists.ListsMode
import es.velvitro.secdigilib.R
import events.Event
import favorites.FavoritesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * The patron's favourite titles, a page at a time: their count, taking some or all of them off,
 * and a search for titles when there are none. A patron logged out, or of a library without
 * favourites, gets Dismissed.
 */
class FavoritesViewModel(
    dispatcher: CoroutineDispatcher,
    private val userSettings: UserSettings,
    private val favoritesUseCase: FavoritesUseCase,
    private val getClientLibraryServices: GetClientLibraryServices,
    private val analytics: Analytics
) : ScopedViewModel(dispatcher) {

    /**
     * Loading(false) is only the start value; show always sets Loading(true), so the flag tells
     * the screen that data arrived.
     */
    sealed class UiState {
        data class Loading(val stopRefreshing: Boolean) : UiState()
        object ErrorGeneric : UiState()
        object ErrorRemove : UiState()
        object Progress : UiState()
        data class ItemSelected(val item: FavoriteRecord) : UiState()
        object Dismissed : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading(false))
    val viewState: StateFlow<UiState> = _viewState.asStateFlow()

    private val _records = MutableLiveData<List<FavoriteRecord>>()
    val records: LiveData<List<FavoriteRecord>> = _records

    /**
     * Holds the server's total, not the count loaded, and loadData compares against it to stop
     * paging.
     */
    private val _elements = MutableLiveData<Int>()
    val elements: LiveData<Int> = _elements

    /**
     * This value and the empty one below are always opposite: the list shows when there are
     * records, the empty view when there are none.
     */
    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> = _navigateToSearch

    /**
     * The scope must exist before collect launches any request.
     */
    init {
        initScope()
    }

    /** The menu's options: 1 selects titles to take off, 2 takes them all off. */
    fun getMenuOptions(): ArrayList<Option> = arrayListOf(
        Option(1, R.string.LISTS_SELECT_TO_REMOVE, R.drawable.i_check_24),
        Option(2, R.string.LISTS_REMOVE_ALL, R.drawable.i_delete_24)
    )

    /** The first page, or the page after the totalItemsCount titles shown. */
    fun loadData(totalItemsCount: Int = 0, lastVisibleItem: Int = 0) {
        if (!userSettings.isLoggedIn() || ListsMode.FAVORITES !in getClientLibraryServices()) {
            _viewState.value = UiState.Dismissed
            return
        }
        // Paging stops at the end: with 45 favourites and 40 shown, loadData(40) fetches and
        // loadData(45) returns. Before the first result the total counts as 0, so any later page
        // is skipped.
        if (totalItemsCount > 0 && totalItemsCount >= (_elements.value ?: 0)) return
        _viewState.value = UiState.Progress
        // A first-page call replaces the list; a later page is appended to the records already
        // shown.
        collect(favoritesUseCase.getFavorites(totalItemsCount, PAGE_SIZE), UiState.ErrorGeneric) { info ->
            show(if (totalItemsCount == 0) info.favorites else _records.value.orEmpty() + info.favorites, info.totalFavorites)
        }
    }

    fun notifyOnEmptyRequest() {
        _navigateToSearch.value = Event(SearchResultUi("", null))
    }

    fun notifyUnfollowSelectedItems(ids: List<String>) {
        analytics.trackEvent("EVENT_FAVORITES_REMOVE")
        _viewState.value = UiState.Progress
        // Reloads the first page, so the list is replaced by what remains rather than appended to.
        collect(favoritesUseCase.removeFavorites(ids), UiState.ErrorRemove) { loadData() }
    }

    fun notifyUnfollowAll() {
        analytics.trackEvent("EVENT_FAVORITES_REMOVE_ALL")
        _viewState.value = UiState.Progress
        // This also sets the total to 0, so later page requests return at once until loadData()
        // runs again.
        collect(favoritesUseCase.removeAll(), UiState.ErrorRemove) { show(emptyList(), 0) }
    }

    private fun show(records: List<FavoriteRecord>, total: Int) {
        _records.value = records
        _elements.value = total
        _visibilityElements.value = if (records.isEmpty()) View.GONE else View.VISIBLE
        _visibilityEmptyElements.value = if (records.isEmpty()) View.VISIBLE else View.GONE
        _viewState.value = UiState.Loading(true)
    }

    /**
     * catch only sees failures of the flow itself; an exception thrown in onEach is not turned
     * into the error state.
     */
    private fun <T> collect(flow: Flow<T>, error: UiState, onEach: (T) -> Unit) {
        launch { flow.catch { _viewState.value = error }.collect { onEach(it) } }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
