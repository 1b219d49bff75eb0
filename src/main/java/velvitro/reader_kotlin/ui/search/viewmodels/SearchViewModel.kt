package velvitro.reader_kotlin.ui.search.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.CatalogRecord
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mr.SearchAltUseCase
import mr.SearchUseCase
import search.SearchGroup
import sq.SearchHistoryUseCase
import velvitro.reader.search.model.dao.SearchFilter
import velvitro.reader.search.model.dao.SearchFilterValue
import velvitro.reader.search.model.dao.SearchSuggest

/**
 * The catalogue's search: suggestions while the patron types (the recent searches kept on the
 * device, then the titles found), the search by words (kept as the latest recent search), the
 * filters of its facets and its results, a page at a time.
 */
internal class SearchViewModel(
    private val searchUseCase: SearchUseCase,
    private val searchAltUseCase: SearchAltUseCase,
    private val searchHistoryUseCase: SearchHistoryUseCase
) : ViewModel() {

    /**
     * words are those of the search shown, null while suggestions are shown instead; loaded tells
     * that its first page has come; records are the pages loaded so far of total; filters are the
     * facets of the titles found.
     */
    data class State(
        val words: String? = null,
        val loaded: Boolean = false,
        val records: List<CatalogRecord> = emptyList(),
        val total: Int = 0,
        val filters: List<SearchFilter> = emptyList(),
        val showFilters: Boolean = false,
        val suggestions: List<SearchSuggest> = emptyList()
    )

    private val _state = MutableStateFlow(State(suggestions = recent("")))
    val state: StateFlow<State> = _state.asStateFlow()

    /** The value chosen in each filter; the filters' list changes it in place. */
    val selected = LinkedHashMap<SearchFilter, SearchFilterValue>()

    private var chosen: List<SearchFilter> = emptyList()
    private var catalogue: SearchFilter? = null
    private var suggesting: Job? = null
    private var loading: Job? = null

    /** The patron types: the recent searches with the text, then the titles found for it. */
    fun type(text: String) {
        if (text.trim() == _state.value.words) return
        suggesting?.cancel()
        _state.update { it.copy(words = null, suggestions = recent(text)) }
        if (text.isBlank()) return
        suggesting = viewModelScope.launch {
            searchAltUseCase(text).catch { emit(emptyList()) }.collect { titles ->
                _state.update { it.copy(suggestions = recent(text) + titles.map { title -> SearchSuggest(title, false) }) }
            }
        }
    }

    private fun recent(text: String): List<SearchSuggest> =
        searchHistoryUseCase.getRecentSearches().filter { it.contains(text.trim(), true) }.map { SearchSuggest(it, true) }

    /** Searches the words, with no filter chosen; they become the latest recent search. */
    fun search(words: String) {
        suggesting?.cancel()
        searchHistoryUseCase.addSearch(words.trim())
        show(words.trim(), null)
    }

    /** Searches the titles of the catalogue (carousel) with this id, with no words. */
    fun searchCatalogue(id: String) = searchOnly(CATALOGUE_KEY, id)

    /** Searches the titles with these ids (comma-joined), with no words. */
    fun searchTitles(ids: String) = searchOnly(IDS_KEY, ids)

    /** Searches the titles whose field (its key) has this value, with no words. */
    fun searchField(key: String, value: String) = searchOnly(key, value)

    private fun searchOnly(key: String, value: String) =
        show("", SearchFilter("", key, arrayOf(SearchFilterValue(value, value, "", 0, ""))))

    private fun show(words: String, catalogue: SearchFilter?) {
        selected.clear()
        chosen = emptyList()
        this.catalogue = catalogue
        _state.value = State(words = words)
        load(0)
    }

    /** The filters chosen changed: the search again from its first page, its results shown. */
    fun refine(filters: List<SearchFilter>) {
        chosen = filters
        _state.update { it.copy(showFilters = false) }
        load(0)
    }

    fun toggleFilters() = _state.update { it.copy(showFilters = !it.showFilters) }

    /** The next page, when more titles were found than are loaded. */
    fun loadMore() {
        val state = _state.value
        if (loading?.isActive != true && state.loaded && state.records.size < state.total) load(state.records.size)
    }

    private fun load(offset: Int) {
        val words = _state.value.words ?: return
        loading?.cancel()
        loading = viewModelScope.launch {
            searchUseCase(words, listOfNotNull(catalogue) + chosen, offset).catch {
                if (offset == 0) _state.update { it.copy(loaded = true, records = emptyList(), total = 0) }
            }.collect { group ->
                _state.update {
                    it.copy(
                        loaded = true, total = group.total, filters = group.facets.map(::toFilter),
                        records = (if (offset == 0) emptyList() else it.records) + group.records
                    )
                }
            }
        }
    }

    private fun toFilter(facet: SearchGroup.Facet) =
        SearchFilter(facet.label, facet.name, facet.values.map { SearchFilterValue(it.name, it.label, "", it.count, it.iconId) })

    private companion object {
        const val CATALOGUE_KEY = "collection_id"
        const val IDS_KEY = "id"
    }
}
