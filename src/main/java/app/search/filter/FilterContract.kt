package app.search.filter

import velvitro.reader.search.model.dao.SearchFilter
import velvitro.reader.search.model.dao.SearchFilterValue

/**
 * The search filters' parts and their listeners: a contract's holder takes the value chosen in a
 * filter's page.
 */
interface FilterContract {

    fun selectFilterValue(filter: SearchFilter, value: SearchFilterValue)

    /** Told by the filter groups' rows: a value tapped (toggled) and a group's title tapped. */
    interface FilterListener {
        fun onValueToggled(filter: SearchFilter, value: SearchFilterValue, position: Int): Boolean

        fun onFilterGroupClicked(filter: SearchFilter, adapter: FilterValueAdapter, position: Int)
    }

    /** Drops the chosen value with this value key. */
    interface ValueRemover {
        fun removeFilterValue(valueKey: String)
    }

    /** The screen that runs the search: the choice changed, or a group asks for all its values. */
    interface FilterCallback {
        fun onSelectionChanged(position: Int)

        fun onThemeGroupClicked(name: String, adapter: FilterValueAdapter, position: Int)

        fun onFacetGroupClicked(key: String, name: String, adapter: FilterValueAdapter, position: Int)
    }

    /** Told the value tapped in a list of values. */
    interface ValueSelectionListener {
        fun onFilterValueSelected(value: SearchFilterValue)
    }

    /** Told the chosen facet whose remove button was tapped. */
    interface FacetListener {
        fun onFacetRemoved(facet: String)
    }
}
