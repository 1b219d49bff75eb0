package velvitro.reader.search.view.searchResult

import androidx.recyclerview.widget.RecyclerView

/** A view of search results and of the values of their filters. */
interface SearchResultView {

    /** What a filter panel shows: the values of one filter, and the search's loading. */
    interface Callbacks {
        fun showResults(title: String, adapter: RecyclerView.Adapter<*>, count: Int)

        fun onLoadingStateChanged(loading: Boolean)

        fun setFiltersLoading(loading: Boolean)
    }
}
