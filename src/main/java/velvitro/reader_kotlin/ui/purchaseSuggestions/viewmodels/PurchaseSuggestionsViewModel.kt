package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.PurchaseStatus
import app.model.PurchaseSuggestion
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider
import suggestions.SuggestionsRepository
import suggestions.SuggestionsUseCase
import usecases.GetLocale

/**
 * The patron's purchase suggestions: the list from the server (suggestionsRepository), shown by
 * the statuses selected in the filter (suggestionsUseCase), and the deletion of one.
 */
class PurchaseSuggestionsViewModel(
    private val resourceProvider: ResourceProvider,
    private val suggestionsRepository: SuggestionsRepository,
    private val getLocale: GetLocale,
    private val suggestionsUseCase: SuggestionsUseCase
) : ViewModel() {

    /** suggestions are those shown; message is the outcome of the last deletion or failed load ("" before any). */
    data class State(
        val suggestions: List<PurchaseSuggestion> = emptyList(),
        val statusSelections: Map<PurchaseStatus, Boolean> = PurchaseStatus.values().associateWith { true },
        val message: String = ""
    )

    private var all: List<PurchaseSuggestion> = emptyList()
    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /** Fetches the list from the server (each time the screen shows); a failure is told in message. */
    fun loadSuggestions() {
        viewModelScope.launch {
            suggestionsRepository.getSuggestions()
                .catch { _state.update { it.copy(message = resourceProvider.getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) } }
                .collect { list ->
                    all = list
                    _state.update { it.copy(suggestions = suggestionsUseCase(list, it.statusSelections)) }
                }
        }
    }

    fun isStatusSelected(status: PurchaseStatus): Boolean = _state.value.statusSelections[status] != false

    /** Shows the suggestions of the statuses selected. */
    fun filter(statusSelections: Map<PurchaseStatus, Boolean>) {
        val selections = statusSelections.toMap()
        _state.update { it.copy(statusSelections = selections, suggestions = suggestionsUseCase(all, selections)) }
    }

    /** Deletes the suggestion on the server; the list is then fetched again. */
    fun delete(suggestion: PurchaseSuggestion) {
        viewModelScope.launch {
            suggestionsRepository.deleteSuggestion(suggestion)
                .catch { _state.update { it.copy(message = resourceProvider.getString(R.string.PURCHASE_SUGGESTION_DELETE_ERROR)) } }
                .collect { _state.update { it.copy(message = resourceProvider.getString(R.string.PURCHASE_SUGGESTION_DELETED)) } }
            loadSuggestions()
        }
    }
}
