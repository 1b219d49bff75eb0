package velvitro.reader_kotlin.ui.history.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.usecase.GetClientLibraryLists
import app.domain.usecase.GetClientLibraryServices
import app.domain.usecase.GetUserLists
import app.domain.usecase.GetUserProfile
import app.domain.usecase.HistoryUseCase
import app.domain.usecase.PagedListUseCase
import app.feed.usecases.AudioLanguageUseCase
import app.model.RecordHistory
import bookshelf.usecases.GetCourses
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.CheckoutItem
import usecases.GetClientLibrariesUseCase
import usecases.GetPatronInfo
import usecases.GetProductList
import uu.TextToSpeechUseCase
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.widgets.ButtonView
import zw.UngroupedHistoryUseCase

/**
 * The patron's loan history (learning passport), a page at a time: each page comes with the
 * offset of its first record, which the list uses to put it in place.
 */
class HistoryViewModel(
    private val context: CoroutineDispatcher,
    private val ungroupedHistoryUseCase: UngroupedHistoryUseCase,
    private val groupedHistoryUseCase: PagedListUseCase,
    private val getUserProfile: GetUserProfile,
    private val getUserLists: GetUserLists,
    private val getClientLibrariesUseCase: GetClientLibrariesUseCase,
    private val getClientLibraryListsUseCase: GetClientLibraryLists,
    private val getClientLibraryUseCase: GetPatronInfo,
    private val getClientLibraryTextToSpeakUseCase: TextToSpeechUseCase,
    private val getClientLibraryAudioLanguageUseCase: AudioLanguageUseCase,
    private val getProductListUseCase: GetProductList,
    private val getClientLibraryCoursesUseCase: GetCourses,
    private val getClientLibraryServicesUseCase: GetClientLibraryServices,
    private val historyUseCase: HistoryUseCase
) : ViewModel() {

    /** The last page loaded and the offset of its first record; null until the first one comes. */
    private val _page = MutableStateFlow<Pair<Int, List<CheckoutItem>>?>(null)
    val page: StateFlow<Pair<Int, List<CheckoutItem>>?> = _page.asStateFlow()

    private var loading = false
    private var endReached = false

    init {
        loadPage(0)
    }

    /** Loads the page that starts at offset, unless one is loading or the last one came. */
    fun loadPage(offset: Int) {
        if (loading || endReached) return
        loading = true
        viewModelScope.launch {
            groupedHistoryUseCase.observePagedList(offset, PAGE_SIZE)
                .flowOn(context)
                .catch { emit(emptyList()) }
                .collect { records ->
                    endReached = records.size < PAGE_SIZE
                    _page.value = offset to records.map { it.toCheckoutItem() }
                }
            loading = false
        }
    }

    private fun RecordHistory.toCheckoutItem(): CheckoutItem {
        val available = (availability?.availableCopies ?: 0) > 0 || availability?.checkoutId != null
        return CheckoutItem(
            id = recordId.orEmpty(),
            title = title.orEmpty(),
            subtitle = "",
            author = author.orEmpty(),
            coverUrl = cover.orEmpty(),
            format = BookInfoFormat(format.orEmpty()),
            buttonType = ButtonView.ButtonType.VISUALIZE,
            isAvailable = available,
            startDate = startTime,
            endDate = endTime,
            learningTime = 0,
            progress = null,
            link = ""
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
