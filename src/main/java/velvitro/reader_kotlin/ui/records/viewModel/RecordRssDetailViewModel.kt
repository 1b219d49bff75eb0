package velvitro.reader_kotlin.ui.records.viewModel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.RecordListFlowUseCase
import core.AppContext
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import playlist.PlaylistItem
import records.RecordType
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

/**
 * The issues (RSS items) of a periodical, newest first, a page at a time: each issue knows the
 * one after it in the list. A failed page tells the generic error; a page shown, nothing.
 */
class RecordRssDetailViewModel(
    private val appContext: AppContext,
    private val recordListFlowUseCase: RecordListFlowUseCase
) : ViewModel() {

    /** The screen ends its progress on Error, which tells its message when it has one. */
    sealed class UiState {
        object Loading : UiState()
        data class Error(val message: String?, val hasBeenShown: Boolean = false) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> = _viewState.asStateFlow()

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _records = MutableLiveData<List<RecordRssUI>>()
    val records: LiveData<List<RecordRssUI>> = _records
    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements
    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val items = ArrayList<PlaylistItem>()

    /** The first page of the periodical id's issues, or the one after the totalElements shown. */
    @Suppress("UNUSED_PARAMETER")
    fun loadData(id: String, format: String, type: RecordType, page: Int = 0, totalElements: Int = 0) {
        _title.value = appContext.getString(R.string.RSS_ALL_NUMBERS)
        _viewState.value = UiState.Loading
        viewModelScope.launch {
            recordListFlowUseCase(id, totalElements, PAGE_SIZE)
                .catch { _viewState.value = UiState.Error(appContext.getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
                .collect { show(if (totalElements == 0) it else items + it) }
        }
    }

    private fun show(page: List<PlaylistItem>) {
        items.clear()
        items.addAll(page)
        _records.value = items.mapIndexed { index, item ->
            val next = items.getOrNull(index + 1)
            RecordRssUI(item.playlistId, item.title, next?.title ?: item.title, item.rhId, next?.rhId.orEmpty(), item.cover, "", false, items.size, null)
        }
        _visibilityElements.value = if (items.isEmpty()) View.GONE else View.VISIBLE
        _visibilityEmptyElements.value = if (items.isEmpty()) View.VISIBLE else View.GONE
        _viewState.value = UiState.Error(null, hasBeenShown = true)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
