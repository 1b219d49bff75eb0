package velvitro.reader_kotlin.ui.whatsnew.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.CatalogRecord
import bookfeed.GetBookFeedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import usecases.GetNoveltiesLogo

/**
 * The what's-new dialog: the library's logo and its new titles, loaded once on the useCase
 * dispatcher. Nothing shows (no logo, no titles) when the load fails.
 */
class WhatsNewViewModel(
    useCase: CoroutineDispatcher,
    getBookFeedUseCase: GetBookFeedUseCase,
    getNoveltiesLogo: GetNoveltiesLogo
) : ViewModel() {

    data class WhatsNewState(val logo: String = "", val books: List<CatalogRecord> = emptyList())

    val state: StateFlow<WhatsNewState> =
        combine(getNoveltiesLogo(), getBookFeedUseCase(), ::WhatsNewState)
            .catch { emit(WhatsNewState()) }
            .flowOn(useCase)
            .stateIn(viewModelScope, SharingStarted.Eagerly, WhatsNewState())
}
