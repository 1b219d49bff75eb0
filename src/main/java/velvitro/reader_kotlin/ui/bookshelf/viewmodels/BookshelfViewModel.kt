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
import kotlinx.coroutines.flow.MutableStateFlow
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

/**
 * The bookshelf: the patron's loans of the chosen format filter (fresh from the server), how many
 * loans each filter holds, and whether the rows show in compact mode. The loans load again when
 * the session changes.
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

    /**
     * loans are those of filter; counts holds the number of loans of each filter (null until the
     * loans arrive).
     */
    data class UiState(
        val loans: List<LoanUi>? = null,
        val counts: Map<String, Int> = emptyMap(),
        val filter: String,
        val compactMode: Boolean = false
    )

    private val _state = MutableStateFlow(UiState(filter = shelfRepository.getDefaultFilter()))
    val state: StateFlow<UiState> = _state.asStateFlow()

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

    private fun load() {
        viewModelScope.launch {
            observeRecordsByFilterUseCase(_state.value.filter).catch { }.collect { records ->
                val all = observeRecordsUseCase().first().filterNotNull()
                val counts = FILTERS.associateWith { filter ->
                    if (filter == RecordRepository.FILTER_ALL) recordCountUseCase()
                    else countOf(all, filter)
                }
                _state.update { it.copy(loans = records.filterNotNull().map { record -> record.toUi() }, counts = counts) }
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
            hideProgress = progress == null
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
        /** The filters the bookshelf offers, in order. */
        val FILTERS = listOf(
            RecordRepository.FILTER_ALL, RecordRepository.FILTER_EBOOK,
            RecordRepository.FILTER_AUDIO, RecordRepository.FILTER_VIDEO
        )
    }
}
