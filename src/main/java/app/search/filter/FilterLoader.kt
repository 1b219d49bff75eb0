package app.search.filter

import velvitro.reader.search.model.dao.SearchFilterValue

/**
 * The state the filters of one facet key load with: the values chosen so far, for the listener
 * that shows them; multiSelect tells whether more than one value may be chosen.
 */
class FilterLoader(
    var key: String,
    val listener: FilterContract.FilterListener,
    val multiSelect: Boolean
) {
    var selectedValues: List<SearchFilterValue> = emptyList()
}
