package velvitro.reader_kotlin.ui.holds.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.usecases.GetPagedItemsUseCase
import app.hold.UiHold
import app.model.Hold
import es.velvitro.secdigilib.R
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import resources.ResourceProvider
import usecases.GetNotification
import usecases.GetNotificationsPage
import usecases.GetRecordAccess
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.network.exceptions.serverMessage

/**
 * The patron's holds, a page at a time: cancelling one or several, borrowing one whose copy is
 * kept for the patron, and putting them in another order on the screen.
 */
class HoldsViewModel(
    private val resourceProvider: ResourceProvider,
    private val getNotificationsPage: GetNotificationsPage,
    private val getNotification: GetNotification,
    private val getRecordAccess: GetRecordAccess,
    private val getPagedItemsUseCase: GetPagedItemsUseCase,
) : ViewModel() {

    /** The holds loaded so far, in the patron's order; null until the first page arrives. */
    private val _holds = MutableStateFlow<List<UiHold>?>(null)
    val holds: StateFlow<List<UiHold>?> = _holds.asStateFlow()

    /** What the patron is told (a title borrowed, the server's refusal); null when nothing. */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    private val loaded = mutableListOf<UiHold>()
    private var loading = false
    private var endReached = false
    private var loadJob: Job? = null

    init {
        loadMore()
    }

    /** Loads the next page, unless one is loading or the last one came. */
    fun loadMore() {
        if (loading || endReached) return
        load(loaded.size, loaded.size + PAGE_SIZE)
    }

    fun cancel(holds: List<UiHold>) {
        viewModelScope.launch {
            holds.asFlow().flatMapConcat { getNotification.cancel(it.id) }
                .catch { _message.value = it.serverMessage().ifEmpty { resourceProvider.getString(R.string.REUSABLE_KEY_GENERIC_ERROR) } }
                .onCompletion { reload() }
                .collect()
        }
    }

    fun borrow(hold: UiHold) {
        viewModelScope.launch {
            getRecordAccess(hold.recordId, hold.bookInfoFormat.description, null, FROM_HOLDS)
                .catch { _message.value = it.serverMessage().ifEmpty { resourceProvider.getString(R.string.REUSABLE_KEY_GENERIC_ERROR) } }
                .collect {
                    _message.value = "${hold.title}: ${resourceProvider.getString(R.string.HOLDS_BORROWED)}"
                    reload()
                }
        }
    }

    /** A hold dragged one place on: the screen has moved it already. */
    fun onHoldMoved(toPosition: Int, fromPosition: Int) {
        Collections.swap(loaded, fromPosition, toPosition)
    }

    fun onMessageShown() {
        _message.value = null
    }

    /** Loads again as many holds as were shown (at least a page). */
    private fun reload() {
        val count = maxOf(loaded.size, PAGE_SIZE)
        loadJob?.cancel()
        loaded.clear()
        endReached = false
        load(0, count)
    }

    private fun load(start: Int, end: Int) {
        loading = true
        loadJob = viewModelScope.launch {
            getNotificationsPage(start, end).catch {
                _message.value = it.serverMessage().ifEmpty { resourceProvider.getString(R.string.REUSABLE_KEY_GENERIC_ERROR) }
                _holds.value = loaded.toList()
            }.collect { page ->
                endReached = page.size < end - start
                loaded.addAll(page.map { it.toUi() })
                _holds.value = loaded.toList()
            }
            loading = false
        }
    }

    private fun Hold.toUi() = UiHold(
        id = id, recordId = recordId, cover = coverUrl, bookInfoFormat = BookInfoFormat(format),
        author = author, title = title, status = status, dateHold = startTime,
        notifiedTime = notifiedTime, availableUntil = availableUntilTime
    )

    private companion object {
        const val PAGE_SIZE = 10
        const val FROM_HOLDS = "HOLDS"
    }
}
