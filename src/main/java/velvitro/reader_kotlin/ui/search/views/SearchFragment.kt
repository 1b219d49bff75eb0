package velvitro.reader_kotlin.ui.search.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentSearchBinding
import app.search.filter.FilterContract
import app.search.filter.FilterListAdapter
import app.search.filter.FilterPagerAdapter
import app.search.filter.FilterValueAdapter
import app.search.filter.SuggestionAdapter
import app.ui.holder.BookViewHolder
import app.ui.holder.FacetViewHolder
import app.ui.holder.SuggestViewHolder
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.search.model.dao.SearchFilter
import velvitro.reader.search.model.dao.SearchFilterValue
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel

/**
 * The search screen (search_nav_graph): the search box with its suggestions and the recent
 * searches; after a search, the count of titles found, the filters (their facets' values with
 * counts; a group's name opens all the filters' values, a page each) and the chosen ones, and the
 * results, a page at a time, each opening the title's place. A link's search (search_params, as
 * q=WORDS, or a title's field as KEY=VALUE), catalogue (search_value_catalog_id, its titles) or
 * value (search_value_subject, such as an author's name, its words) or titles (search_value_records_id,
 * their ids comma-joined, when search_value_type is CONTENTS_TYPE) runs at once. Where the results end,
 * or when none are found, a row offers to suggest a title for the library to buy.
 */
class SearchFragment : Fragment(), FilterContract, FilterContract.FilterCallback, FilterContract.FacetListener {

    private lateinit var binding: FragmentSearchBinding
    private lateinit var suggestionAdapter: SuggestionAdapter
    private lateinit var filterListAdapter: FilterListAdapter

    private val searchViewModel: SearchViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        suggestionAdapter = SuggestionAdapter(requireContext(), R.layout.custom_text_drop_view)
        suggestionAdapter.setSuggestions(emptyList())
        binding.searchText.doAfterTextChanged { searchViewModel.type(it.toString()) }
        binding.searchText.setOnEditorActionListener { view, _, _ -> search(view.text.toString()); true }
        filterListAdapter = FilterListAdapter(FORMAT_KEY, this, true, false, searchViewModel.selected)
        filterListAdapter.setFilters(emptyList())
        binding.filtersList.layoutManager = LinearLayoutManager(context)
        binding.filtersList.adapter = filterListAdapter
        binding.filtersButton.setOnClickListener { showAllValues(null); searchViewModel.toggleFilters() }
        binding.facetsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.facetsList.adapter = facetsAdapter
        binding.resultsList.layoutManager = LinearLayoutManager(context)
        binding.resultsList.adapter = resultsAdapter
        binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) searchViewModel.loadMore()
            }
        })
        if (searchViewModel.state.value.words == null && savedInstanceState == null) {
            arguments?.getString("search_params")?.let { Uri.parse("?$it") }?.let { params ->
                params.getQueryParameter("q")?.let { search(it) }
                    ?: params.queryParameterNames.firstOrNull()?.let { searchViewModel.searchField(it, params.getQueryParameter(it)!!) }
            }
            arguments?.getString("search_value_catalog_id")?.let { searchViewModel.searchCatalogue(it) }
            arguments?.getString("search_value_subject")?.let { search(it.replace("\"", "")) }
            arguments?.takeIf { it.getString("search_value_type") == CONTENTS_TYPE }?.getString("search_value_records_id")
                ?.let { searchViewModel.searchTitles(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.state.collect { showState(it) }
            }
        }
        return binding.root
    }

    private fun search(words: String) {
        searchViewModel.search(words)
        binding.searchText.setText(words.trim())
    }

    private fun showState(state: SearchViewModel.State) {
        val results = state.words != null
        suggestionAdapter.setSuggestions(state.suggestions)
        binding.suggestionsList.removeAllViews()
        for (position in state.suggestions.indices) {
            val row = suggestionAdapter.getView(position, null, binding.suggestionsList)
            row.setOnClickListener { search(state.suggestions[position].text) }
            binding.suggestionsList.addView(row)
        }
        binding.suggestionsScroll.isVisible = !results
        binding.resultsHeader.isVisible = results && state.loaded
        binding.totalText.text = getString(R.string.SEARCH_RESULTS_COUNT, state.total)
        binding.filtersButton.isVisible = state.filters.isNotEmpty()
        binding.facetsList.isVisible = results
        facetsAdapter.notifyDataSetChanged()
        filterListAdapter.setFilters(state.filters)
        binding.filtersList.isVisible = results && state.showFilters && !binding.filtersPager.isVisible
        binding.resultsList.isVisible = results && !state.showFilters
        resultsAdapter.notifyDataSetChanged()
        binding.emptyText.isVisible = results && state.loaded && state.total == 0
    }

    override fun onSelectionChanged(position: Int) = searchViewModel.refine(filterListAdapter.selectedFilters)

    override fun onThemeGroupClicked(name: String, adapter: FilterValueAdapter, position: Int) = showAllValues(position)

    override fun onFacetGroupClicked(key: String, name: String, adapter: FilterValueAdapter, position: Int) = showAllValues(position)

    private var filterTabs: TabLayoutMediator? = null

    /**
     * All the values of the filters shown, a page each (FilterPagerAdapter) under its tab, in place
     * of the filters' list and opened at the group in position; null closes them.
     */
    private fun showAllValues(position: Int?) {
        filterTabs?.detach()
        if (position != null) {
            val pages = FilterPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, filterListAdapter.shownFilters, null, null, this)
            binding.filtersPager.adapter = pages
            filterTabs = TabLayoutMediator(binding.filtersTabs, binding.filtersPager) { tab, page -> tab.text = pages.getPageTitle(page) }
                .also { it.attach() }
            binding.filtersPager.setCurrentItem(position, false)
            binding.filtersList.isVisible = false
        }
        binding.filtersTabs.isVisible = position != null
        binding.filtersPager.isVisible = position != null
    }

    /** A value chosen on a filter's page: chosen as in the filters' list, then the results shown. */
    override fun selectFilterValue(filter: SearchFilter, value: SearchFilterValue) {
        filterListAdapter.addSelection(filter, value)
        showAllValues(null)
        onSelectionChanged(0)
    }

    override fun onFacetRemoved(facet: String) = filterListAdapter.removeFilterValue(facet)

    /** The chosen filters' values, each with its remove button. */
    private val facetsAdapter = object : RecyclerView.Adapter<FacetViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FacetViewHolder(layoutInflater.inflate(R.layout.search_facet_item, parent, false), this@SearchFragment)

        override fun onBindViewHolder(holder: FacetViewHolder, position: Int) {
            val (filter, value) = searchViewModel.selected.entries.elementAt(position)
            val format = filter.key == FORMAT_KEY
            holder.bind(value.value, format)
            holder.setIconRes(if (format) BookInfoFormat(value.value).getIconRes(requireContext()) else 0)
            holder.showRemoveButton()
        }

        override fun getItemCount() = searchViewModel.selected.size
    }

    /** The suggest row was declined (its "no"): it stays hidden on this screen. */
    private var suggestDeclined = false

    /**
     * The titles found so far, a title opening its place; once all are loaded, the suggest row
     * (SuggestViewHolder), which opens the suggestion of a title for the library to buy.
     */
    private val resultsAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (position < searchViewModel.state.value.records.size) 0 else SUGGEST_ROW

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            if (viewType == SUGGEST_ROW) SuggestViewHolder(layoutInflater.inflate(R.layout.item_suggest, parent, false)).apply {
                setOkClickListener { startActivity(Intent(requireContext(), AddSuggestPurchaseActivity::class.java)) }
                setNoClickListener { suggestDeclined = true; notifyDataSetChanged() }
            } else BookViewHolder(layoutInflater.inflate(R.layout.search_result_item, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is BookViewHolder) return
            val record = searchViewModel.state.value.records[position]
            holder.bindTitle(record.title)
            holder.bindCover(record.coverImageUrl)
            holder.bindFormat(BookInfoFormat(record.formats.firstOrNull().orEmpty()))
            holder.itemView.setOnClickListener {
                findNavController().navigate(R.id.action_global_record_nav_graph, bundleOf("bundle_record_id" to record.recordId))
            }
        }

        override fun getItemCount() = searchViewModel.state.value.let {
            it.records.size + if (it.loaded && it.records.size >= it.total && !suggestDeclined) 1 else 0
        }
    }

    private companion object {
        const val FORMAT_KEY = "format_facet_ss"
        const val CONTENTS_TYPE = "javaClassContents"
        const val SUGGEST_ROW = 1
    }
}
