/*
 * Adapts a list of search filter groups to a RecyclerView and keeps the user's chosen values in a
 * map shared with the caller, one value per group key. setFilters drops excluded keys and stores
 * the groups. filterByText builds a second, narrowed list that onBindViewHolder and getItemCount
 * prefer while it is non-null, and resetSearch drops it. Toggles from the group view holders come
 * back through onValueToggled and removeFilterValue, which edit the map, push the selected values
 * to the FilterLoader and report to the FilterCallback. Group clicks are routed to a theme handler
 * or a facet handler by key.
 */
package app.search.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FilterItemBinding;
import app.search.filter.FilterGroupViewHolder;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

import org.koin.java.KoinJavaComponent;
import analytics.Analytics;

public class FilterListAdapter extends RecyclerView.Adapter<FilterGroupViewHolder> implements FilterContract.FilterListener, FilterContract.ValueRemover {
    private final boolean singleSelection;
    private final FilterContract.FilterCallback listener;
    private final boolean allowMulti;
    /**
     * Group keys that setFilters hides. The constructor always adds the availability key, and adds
     * the simultaneous-use key only when the hiddenSimultaneousUse resource is true.
     */
    protected List<String> excludedKeys = new LinkedList<>();
    /**
     * Passed to every group bind so the holder can tell which group is the format facet.
     */
    protected String facetKey = "format_facet_ss";
    private final Analytics analytics = KoinJavaComponent.get(Analytics.class);
    private List<SearchFilter> filters;
    private List<SearchFilter> filteredFilters;
    private FilterValueAdapter valueAdapter;
    private FilterLoader filterLoader;
    /**
     * Owned by the caller and edited in place, so the caller sees every change made here. A put
     * for an equal group key replaces that group's earlier value, so each group holds at most one
     * selected value.
     */
    private Map<SearchFilter, SearchFilterValue> selectedValues;

    public FilterListAdapter(String key, FilterContract.FilterCallback listener, boolean multiSelect, boolean singleChoice, Map<SearchFilter, SearchFilterValue> selectedValues) {
        this.singleSelection = singleChoice;
        this.listener = listener;
        this.allowMulti = multiSelect;
        excludedKeys.add("availability_facet_ss");
        this.selectedValues = selectedValues;
        if (KoinJavaComponent.<Context>inject(Context.class).getValue().getResources().getBoolean(R.bool.hiddenSimultaneousUse)) {
            excludedKeys.add("ppu_facet_ss");
        }
        // Runs last because the loader is built with the allowMulti flag set just above.
        initFilterLoader(key);
    }

    private List<SearchFilterValue> getSelectedValueList() {
        List<SearchFilterValue> selectedList = new ArrayList<>();
        for (Map.Entry<SearchFilter, SearchFilterValue> entry : selectedValues.entrySet()) {
            selectedList.add(entry.getValue());
        }
        return selectedList;
    }

    private void refreshSelection() {
        // Keeps the loader's selection in step with the map, then rebinds every group.
        filterLoader.setSelectedValues(getSelectedValueList());
        notifyDataSetChanged();
    }

    private boolean isValueSelected(SearchFilterValue value) {
        for (Map.Entry<SearchFilter, SearchFilterValue> entry : selectedValues.entrySet()) {
            // Matches by the value string rather than by object, so a copy made by filterByText
            // still counts as selected.
            if (entry.getValue().getValue().equals(value.getValue())) {
                return true;
            }
        }
        return false;
    }

    public void resetSearch() {
        filteredFilters = null;
        notifyDataSetChanged();
    }

    public FilterValueAdapter getValueAdapter() {
        return valueAdapter;
    }

    public List<SearchFilter> getSelectedFilters() {
        List<SearchFilter> result = new ArrayList<>();
        for (Map.Entry<SearchFilter, SearchFilterValue> entry : selectedValues.entrySet()) {
            // Each entry becomes a new single-value group with the original name and key. For
            // example, a map with two entries yields two filters, each holding one value.
            result.add(new SearchFilter(entry.getKey().getName(), entry.getKey().getKey(), new SearchFilterValue[]{entry.getValue()}));
        }
        return result;
    }

    /** The groups shown: those matching the text query, else all. */
    public List<SearchFilter> getShownFilters() {
        return filteredFilters != null ? filteredFilters : filters;
    }

    public boolean hasSelection() {
        return selectedValues.size() > 0;
    }

    public void setFilters(List<SearchFilter> filters) {
        this.filters = new ArrayList<>();
        for (SearchFilter filter : filters) {
            // Excluded keys are skipped, and all other groups are kept in input order.
            if (!excludedKeys.contains(filter.getKey())) {
                if (!filter.getKey().equals("format_facet_ss")) {
                    this.filters.add(filter);
                } else {
                    this.filters.add(filter);
                }
            }
        }
        refreshSelection();
    }

    public void clearSelection() {
        analytics.trackEvent("EVENT_REMOVE_ALL_FILTERS");
        selectedValues.clear();
        // The callback gets 0 as the position, as removeFilterValue also passes.
        listener.onSelectionChanged(0);
    }

    public void initFilterLoader(String key) {
        filterLoader = new FilterLoader(key, this, this.allowMulti);
        filterLoader.setKey(key);
    }

    public void filterByText(String criteria) {
        // With an empty query, a null filtered list stays null. An existing one is refilled with
        // every group, so the adapter keeps reading it instead of filters.
        if (criteria.isEmpty()) {
            if (filteredFilters != null) {
                filteredFilters.clear();
                filteredFilters.addAll(filters);
            }
        } else {
            filteredFilters = new ArrayList<>();
            for (SearchFilter item : filters) {
                List<SearchFilterValue> matchingValues = new ArrayList<>();
                for (SearchFilterValue value : item.getValues()) {
                    // Thema values are matched by description, the others by value
                    String compareWith = item.getKey().equals("thema_facet_ss") ? value.getDescription() : value.getValue();
                    // Matching is case-insensitive containment under Locale.ROOT, so the query
                    // "nov" matches the value "Novela". Matches are copied, and a group is kept
                    // only if at least one of its values matches. A query that hits nothing
                    // therefore leaves an empty list and zero rows.
                    if (compareWith.toLowerCase(Locale.ROOT).contains(criteria.toLowerCase(Locale.ROOT))) {
                        matchingValues.add(new SearchFilterValue(value.getValue(), value.getDescription(), value.getPrefix(), value.getCount(), value.getExtra()));
                    }
                }
                if (!matchingValues.isEmpty()) {
                    SearchFilter filteredFilter = new SearchFilter();
                    filteredFilter.setKey(item.getKey());
                    filteredFilter.setName(item.getName());
                    filteredFilter.setValues(matchingValues);
                    filteredFilters.add(filteredFilter);
                }
            }
        }
        refreshSelection();
    }

    @Override
    public void onBindViewHolder(FilterGroupViewHolder holder, int position) {
        if (filteredFilters != null) {
            holder.bind(filteredFilters.get(position), getSelectedValueList(), facetKey, singleSelection);
        } else {
            holder.bind(filters.get(position), getSelectedValueList(), facetKey, singleSelection);
        }
    }

    @Override
    public FilterGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterGroupViewHolder(FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
    }

    @Override
    public int getItemCount() {
        // Follows the same rule as onBindViewHolder: the filtered list wins whenever it is
        // non-null. setFilters must have run before the first layout.
        return filteredFilters == null ? filters.size() : filteredFilters.size();
    }

    public FilterLoader getFilterLoader(boolean forFormatFacet) {
        // The constructor already creates a loader. This builds one, with an empty key and
        // forFormatFacet as its flag, only when none exists.
        if (filterLoader == null) {
            filterLoader = new FilterLoader("", this, forFormatFacet);
        }
        return filterLoader;
    }

    @Override
    public void removeFilterValue(String valueKey) {
        SearchFilter matchingFilter = null;
        // Finds the selected entry by label, ignoring case. If several match, the last one
        // iterated wins; if none match, the remove call receives null.
        for (Map.Entry<SearchFilter, SearchFilterValue> entry : selectedValues.entrySet()) {
            if (entry.getValue().getLabel().equalsIgnoreCase(valueKey)) {
                matchingFilter = entry.getKey();
            }
        }
        selectedValues.remove(matchingFilter);
        analytics.trackEvent("EVENT_REMOVE_FILTER_RESULTS");
        listener.onSelectionChanged(0);
    }

    public void setValueAdapter(FilterValueAdapter adapter) {
        valueAdapter = adapter;
    }

    public void addSelection(SearchFilter filter, SearchFilterValue value) {
        selectedValues.put(filter, value);
    }

    @Override
    public boolean onValueToggled(SearchFilter filter, SearchFilterValue value, int position) {
        // In single-selection mode the value goes straight to the value adapter's listener and
        // nothing is stored here, so the method returns false.
        if (singleSelection) {
            if (valueAdapter != null) {
                valueAdapter.selectionListener.onFilterValueSelected(value);
            }
            return false;
        }

        // In multi mode a selected value is removed through removeFilterValue, which looks it up
        // by label. Otherwise the value replaces whatever its group held.
        if (isValueSelected(value)) {
            removeFilterValue(value.getValue());
        } else {
            selectedValues.put(filter, value);
        }

        filterLoader.setSelectedValues(getSelectedValueList());
        listener.onSelectionChanged(position);
        // Checked again after the edit, so true means the value is now selected.
        return isValueSelected(value);
    }

    @Override
    public void onFilterGroupClicked(SearchFilter filter, FilterValueAdapter adapter, int position) {
        // Theme groups are routed by name only; all other groups pass both key and name.
        if (filter.getKey().equals("thema_facet_ss")) {
            listener.onThemeGroupClicked(filter.getName(), adapter, position);
        } else {
            listener.onFacetGroupClicked(filter.getKey(), filter.getName(), adapter, position);
        }
    }
}
