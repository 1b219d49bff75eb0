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
import es.velvitro.secdigilib.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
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
 * offset of its first record, which the list uses to put it in place, and its records' progress
 * and time spent. The patron hides a record, has the history sent by e-mail and opens a record's
 * signed certificate.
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

    /** A message for the patron (a string resource) until it is shown. */
    private val _message = MutableStateFlow<Int?>(null)
    val message: StateFlow<Int?> = _message.asStateFlow()

    /** The signed address of a certificate to open, until it is opened. */
    private val _certificate = MutableStateFlow<String?>(null)
    val certificate: StateFlow<String?> = _certificate.asStateFlow()

    /** The records loaded, by id. */
    private val records = ConcurrentHashMap<String, RecordHistory>()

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
                .flatMapConcat { page ->
                    historyUseCase.progress(offset, PAGE_SIZE).catch { emit(HashMap()) }
                        .zip(historyUseCase.consumptionTimes(page.map { it.recordId }, 0).catch { emit(HashMap()) }) { progress, times ->
                            page.map { it.toCheckoutItem(progress[it.recordId], times[it.recordId]) }
                        }
                }
                .flowOn(context)
                .catch { emit(emptyList()) }
                .collect { items ->
                    endReached = items.size < PAGE_SIZE
                    _page.value = offset to items
                }
            loading = false
        }
    }

    /** Hides the record from the history, which loads again from its start. */
    fun hideItem(item: CheckoutItem) {
        viewModelScope.launch {
            historyUseCase.hideItem(item.id, records[item.id]?.type.orEmpty())
                .catch { _message.value = R.string.REUSABLE_KEY_GENERIC_ERROR }
                .collect {
                    endReached = false
                    loadPage(0)
                }
        }
    }

    /** Has the server send the history to the patron's e-mail. */
    fun exportHistory() {
        viewModelScope.launch {
            historyUseCase.exportHistory(EXPORT_FILE_TYPE)
                .catch { emit(false) }
                .collect { sent -> _message.value = if (sent) R.string.HISTORY_EXPORTED else R.string.REUSABLE_KEY_GENERIC_ERROR }
        }
    }

    /** Gets the signed address of the record's certificate, to open. */
    fun openCertificate(item: CheckoutItem) {
        viewModelScope.launch {
            historyUseCase.certificate(records[item.id]?.urlCertificate.orEmpty())
                .catch { _message.value = R.string.REUSABLE_KEY_GENERIC_ERROR }
                .collect { _certificate.value = it }
        }
    }

    fun onMessageShown() {
        _message.value = null
    }

    fun onCertificateOpened() {
        _certificate.value = null
    }

    /** The record's card: a record with a certificate offers it, the others to see them again. */
    private fun RecordHistory.toCheckoutItem(progress: Float?, learningTime: Long?): CheckoutItem {
        records[recordId.orEmpty()] = this
        val available = (availability?.availableCopies ?: 0) > 0 || availability?.checkoutId != null
        return CheckoutItem(
            id = recordId.orEmpty(),
            title = title.orEmpty(),
            subtitle = "",
            author = author.orEmpty(),
            coverUrl = cover.orEmpty(),
            format = BookInfoFormat(format.orEmpty()),
            buttonType = if (urlCertificate.isEmpty()) ButtonView.ButtonType.VISUALIZE else ButtonView.ButtonType.DOWNLOAD_CERTIFICATE,
            isAvailable = available,
            startDate = startTime,
            endDate = endTime,
            learningTime = learningTime ?: 0,
            progress = progress?.toInt(),
            link = ""
        )
    }

    companion object {
        const val PAGE_SIZE = 20

        /** The type of file the history is sent as. */
        const val EXPORT_FILE_TYPE = "pdf"
    }
}
