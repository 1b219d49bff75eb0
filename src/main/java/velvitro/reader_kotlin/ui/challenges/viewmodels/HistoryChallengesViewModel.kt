package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.usecase.ChallengesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mapper.toAdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI

/**
 * The library's past challenges: the first page the challenges screen loaded, then each further
 * page as the list asks for it, until the server has no more.
 */
class HistoryChallengesViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val challengesUseCase: ChallengesUseCase
) : ViewModel() {

    /** The challenges to add to the list, and whether they replace those shown. */
    data class Page(val challenges: List<AdminChallengesUI>, val clear: Boolean)

    private val _pages = MutableStateFlow<Page?>(null)
    val pages: StateFlow<Page?> = _pages.asStateFlow()

    private var loaded = 0
    private var complete = false

    fun onViewCreated(firstPage: List<AdminChallengesUI>) {
        loaded = firstPage.size
        complete = firstPage.size < ChallengesMainViewModel.HISTORY_PAGE_SIZE
        _pages.value = Page(firstPage, true)
    }

    /** The list shows this many: loads the next page, once; a failure leaves the list as it is. */
    fun loadMore(shown: Int) {
        if (complete || shown != loaded) return
        complete = true
        val page = loaded / ChallengesMainViewModel.HISTORY_PAGE_SIZE
        viewModelScope.launch(uiDispatcher) {
            runCatching { challengesUseCase.history(page, ChallengesMainViewModel.HISTORY_PAGE_SIZE) }.onSuccess { history ->
                loaded += history.challenges.size
                complete = loaded >= history.total || history.challenges.isEmpty()
                _pages.value = Page(history.challenges.map { it.toAdminChallengesUI() }, false)
            }.onFailure { complete = false }
        }
    }
}
