package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.RecordRepository
import app.data.UserSettings
import app.feed.usecases.GetPagedItemsUseCase
import app.loans.LoanRecord
import app.reader.settings.ReaderSettingDao
import app.usecase.ItemByIdFlowUseCase
import bookshelf.usecases.BookmarkUseCase
import bookshelf.usecases.GetRecordUseCase
import bookshelf.usecases.HighlightUseCase
import bookshelf.usecases.NoteUseCase
import bookshelf.usecases.ObserveAllRecordsUseCase
import bookshelf.usecases.ObserveRecordUseCase
import bookshelf.usecases.ObserveRecordsByFilterUseCase
import bookshelf.usecases.PlayerStrategy
import bookshelf.usecases.RecordCountUseCase
import bookshelf.usecases.RecordFlagUseCase
import bookshelf.usecases.RecordSearchUseCase
import bookshelf.usecases.TagUseCase
import domain.FormatIcon
import domain.LoanUi
import es.velvitro.secdigilib.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loans.LoansUseCase
import state.LoanState
import usecases.GetLocale
import usecases.GetPatronInfo
import usecases.ObserveSessionChanges
import velvitro.reader.utils.network.exceptions.serverMessage
import velvitro.reader_kotlin.ui.commons.models.Option

/**
 * The bookshelf: the patron's loans of the chosen format filter (fresh from the server), how many
 * loans each filter holds, and whether the rows show in compact mode. The loans load again when
 * the session changes. A loan is renewed or returned from its row or its options.
 */
class BookshelfViewModel(
    private val appConfig: UserSettings,
    private val getLocale: GetLocale,
    private val observeRecordsByFilterUseCase: ObserveRecordsByFilterUseCase,
    private val observeRecordsUseCase: ObserveAllRecordsUseCase,
    private val getPatronInfo: GetPatronInfo,
    private val recordSearchUseCase: RecordSearchUseCase,
    private val userRecords: LoansUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val getRecordUseCase: GetRecordUseCase,
    private val noteUseCase: NoteUseCase,
    private val highlightUseCase: HighlightUseCase,
    private val recordCountUseCase: RecordCountUseCase,
    private val observeRecordUseCase: ObserveRecordUseCase,
    private val itemByIdFlowUseCase: ItemByIdFlowUseCase,
    private val recordFlagUseCase: RecordFlagUseCase,
    private val tagUseCase: TagUseCase,
    private val observeRecordFlagUseCase: RecordFlagUseCase,
    private val shelfRepository: RecordRepository,
    private val isDeleteEnabled: Boolean,
    private val playerStrategy: PlayerStrategy,
    private val readerSettings: ReaderSettingDao,
    private val pagedItemsUseCase: GetPagedItemsUseCase,
    private val observeUpdates: ObserveSessionChanges,
) : ViewModel() {

    /** counts holds the number of loans of each filter; loans shows those of filter. */
    data class UiState(
        val counts: Map<String, Int> = emptyMap(),
        val filter: String,
        val compactMode: Boolean = false
    )

    private val _state = MutableStateFlow(UiState(filter = shelfRepository.getDefaultFilter()))
    val state: StateFlow<UiState> = _state.asStateFlow()

    /** The loans of the filter, each time they arrive (a loan equals its renewed self, so no state holds them). */
    private val _loans = MutableSharedFlow<List<LoanUi>>(replay = 1)
    val loans: SharedFlow<List<LoanUi>> = _loans.asSharedFlow()

    /** A renewal or return that failed: the server's reason ("" for none), null when there is none to show. */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        load()
        viewModelScope.launch { observeUpdates().catch { }.collect { load() } }
    }

    fun onFilterSelected(filter: String) {
        _state.update { it.copy(filter = filter) }
        load()
    }

    fun onCompactModeChanged(compact: Boolean) {
        _state.update { it.copy(compactMode = compact) }
    }

    /** The options of a loan: renewing it, where the library renews loans, and returning it, where it may. */
    fun getLoanOptions(loan: LoanUi): ArrayList<Option> = arrayListOf<Option>().apply {
        if (getPatronInfo().renewCheckouts) add(Option(OPTION_RENEW, R.string.STRING_LIBRARY_ITEM_RENEW_LOAN, 0))
        if (loan.returnable) add(Option(OPTION_RETURN, R.string.BOOKSHELF_RETURN_LOAN, 0))
    }

    fun onLoanOptionSelected(loan: LoanUi, option: Option) {
        if (option.id == OPTION_RENEW) renew(loan) else giveBack(loan)
    }

    fun renew(loan: LoanUi) = update(userRecords.renew(loan.loanId.toInt()))

    fun giveBack(loan: LoanUi) = update(userRecords.giveBack(loan.loanId.toInt()))

    /** The stored record of a loan, which the reader or the player opens. */
    suspend fun loanRecord(loan: LoanUi): LoanRecord? =
        observeRecordsUseCase().first().filterNotNull().find { it.storageKey == loan.fullRecordId }

    fun onErrorShown() {
        _error.value = null
    }

    /** Makes the change on the server, then shows the loans again; a refusal shows the server's reason. */
    private fun update(change: Flow<*>) {
        viewModelScope.launch {
            change.catch { _error.value = it.serverMessage() }.collect { load() }
        }
    }

    /** The loans shown, followed until they load again. */
    private var loading: Job? = null

    private fun load() {
        loading?.cancel()
        loading = viewModelScope.launch {
            observeRecordsByFilterUseCase(_state.value.filter).catch { }.collect { records ->
                val all = observeRecordsUseCase().first().filterNotNull()
                val counts = FILTERS.associateWith { filter ->
                    if (filter == RecordRepository.FILTER_ALL) recordCountUseCase()
                    else countOf(all, filter)
                }
                _state.update { it.copy(counts = counts) }
                _loans.emit(records.filterNotNull().map { record -> record.toUi() })
            }
        }
    }

    private fun countOf(all: List<LoanRecord>, filter: String) = all.count {
        when (filter) {
            RecordRepository.FILTER_EBOOK -> it.isEbook
            RecordRepository.FILTER_AUDIO -> it.isAudio
            else -> it.isVideo
        }
    }

    private fun LoanRecord.toUi(): LoanUi =
        LoanUi(
            fullRecordId = storageKey,
            loanId = checkoutId.toString(),
            title = title,
            author = author,
            stateUi = if (downloaded) LoanState.Ready(downloadUrl) else LoanState.Streaming,
            downloadInfo = downloadUrl,
            hideProgress = progress == null,
            returnable = returnable && getPatronInfo().showReturnLoanButton
        ).also {
            it.readingProgress = progress ?: 0
            it.lastUse = dateLastUsed
            it.coverUrl = cover
            it.formatIcon = FormatIcon(
                when {
                    isAudio -> R.drawable.i_format_audio_24
                    isVideo -> R.drawable.i_format_video_24
                    else -> R.drawable.i_format_ebook_24
                },
                format
            )
            it.fileSize = duration
            it.expirationDate = endTime
            it.renewable = renewable && getPatronInfo().renewCheckouts
        }

    companion object {
        const val OPTION_RENEW = 1
        const val OPTION_RETURN = 2

        /** The filters the bookshelf offers, in order. */
        val FILTERS = listOf(
            RecordRepository.FILTER_ALL, RecordRepository.FILTER_EBOOK,
            RecordRepository.FILTER_AUDIO, RecordRepository.FILTER_VIDEO
        )
    }
}
