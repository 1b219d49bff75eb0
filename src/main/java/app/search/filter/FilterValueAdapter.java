/*
 * Shows the values of one filter group in a RecyclerView: as format rows (view type 0) when the
 * group key equals facetKey, and as label rows otherwise. Without a text query the row count is
 * capped by additionalVisibleItems, which collapse, expandAll and setFilter change before
 * rebinding. filterByText swaps in a list of matching copies, and reset discards it. Each row
 * stores its value as the view tag, and a click passes that value to the selection listener.
 * Checkboxes reflect membership in baseValues unless show-all mode hides them.
 */
package app.search.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import utils.StringUtils;

import app.ui.holder.FilterValueViewHolder;
import app.ui.holder.FormatViewHolder;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

import org.koin.java.KoinJavaComponent;
import settings.LibrarySettings;

public class FilterValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FilterContract.ValueSelectionListener selectionListener;
    private final LibrarySettings appConfig = KoinJavaComponent.<LibrarySettings>inject(LibrarySettings.class).getValue();
    private final int selectedPosition = -1;
    /**
     * Values treated as already chosen, read by isSelected. It must be non-null whenever rows bind
     * with showAllValues false.
     */
    private final List<SearchFilterValue> baseValues;
    private List<SearchFilterValue> filteredValues = null;
    /**
     * Row cap, used only while no text query is active.
     */
    private int additionalVisibleItems = 4;
    /**
     * Set by setPending and cleared by collapse or expandAll. While it is true, bound rows hide
     * their checkbox.
     */
    private boolean pendingScroll;
    private SearchFilter filter;
    private FilterValueListener listener;
    private RecyclerView recyclerView;
    private boolean showAllValues = false;
    private String facetKey = "format_facet_ss";

    public interface FilterValueListener {
    }

    public FilterValueAdapter(SearchFilter searchFilter, List<SearchFilterValue> baseValues, FilterContract.ValueSelectionListener selectionListener) {
        this.filter = searchFilter;
        this.baseValues = baseValues;
        this.selectionListener = selectionListener;
    }

    private boolean isSelected(SearchFilterValue filterItem) {
        for (SearchFilterValue selectedValue : baseValues) {
            if (selectedValue.getValue().equals(filterItem.getValue())) {
                return true;
            }
        }
        return false;
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // The tag set in onBindViewHolder carries the value, so a recycled holder reports the row
        // it currently shows.
        selectionListener.onFilterValueSelected((SearchFilterValue) holder.itemView.getTag());
    }

    private void focusFirstItem() {
        // Returns null when that row has not been laid out, hence the check. collapse and
        // expandAll post these calls so that layout runs first.
        RecyclerView.ViewHolder firstChild = recyclerView.findViewHolderForAdapterPosition(0);
        if (firstChild != null) {
            View view = firstChild.itemView;
            view.requestFocus();
        }
    }

    private void focusFifthItem() {
        RecyclerView.ViewHolder targetItem = recyclerView.findViewHolderForAdapterPosition(4);
        if (targetItem != null) {
            View view = targetItem.itemView;
            view.requestFocus();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchFilterValue filterValue;
        if (filteredValues == null) {
            filterValue = filter.getValues().get(position);
        } else {
            filterValue = filteredValues.get(position);
        }

        holder.itemView.setTag(filterValue);
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));

        if (baseValues != null) {
            baseValues.toString();
        }

        if (holder.getItemViewType() == 0) {
            FormatViewHolder formatHolder = (FormatViewHolder) holder;
            // A non-empty prefix P joins the value V as "P#V"; an empty prefix leaves just V.
            formatHolder.bindFormat(new BookInfoFormat(filterValue.getPrefix().isEmpty() ? filterValue.getValue() : filterValue.getPrefix().concat("#" + filterValue.getValue())));
            formatHolder.setFormatLabel(filterValue.getValue());
            formatHolder.setFormatValue(filterValue.getCount());

            if (!showAllValues) {
                if (pendingScroll) {
                    formatHolder.hideCheckBox();
                }
                // setChecked still runs after hideCheckBox, so the checked state is kept even
                // while the box is hidden.
                formatHolder.setChecked(isSelected(filterValue));
            } else {
                formatHolder.hideCheckBox();
            }
            // Marks the value as a format, so FilterPageFragment reports the format analytics
            // event when it is tapped.
            filterValue.setFormat(true);
            formatHolder.updateContentDescription();
        } else {
            FilterValueViewHolder filterValueViewHolder = (FilterValueViewHolder) holder;
            if (filter == null || (!filter.getKey().equals("idioma_facet_ss") && !filter.getKey().equals("idioma_original_facet_ss"))) {
                if (filter == null || !filter.getKey().equals("thema_facet_ss")) {
                    filterValueViewHolder.bindLabel(filterValue.getLabel());
                } else if (filterValue.getDescription().isEmpty()) {
                    // Thema values without a description get one derived from their code
                    String themeName = StringUtils.getThemaName(filterValue.getValue());
                    filterValueViewHolder.bindLabel(themeName);
                    // The derived name is written back to the value. Later binds then skip the
                    // lookup, and FilterListAdapter's text search, which matches thema values by
                    // description, can find it.
                    filterValue.setDescription(themeName);
                } else {
                    filterValueViewHolder.bindLabel(filterValue.getDescription());
                }
            } else {
                // Language codes are shown by name, using the attached RecyclerView's context, so
                // onAttachedToRecyclerView must have run.
                filterValueViewHolder.bindLabel(StringUtils.getLanguageName(filterValue.getValue(), recyclerView.getContext()));
            }
            filterValueViewHolder.bindValue(filterValue.getCount());

            if (!showAllValues) {
                if (pendingScroll) {
                    filterValueViewHolder.hideCheckBox();
                }
                filterValueViewHolder.setChecked(isSelected(filterValue));
            } else {
                filterValueViewHolder.hideCheckBox();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View formatView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_results_filter_format_list_item_layout, parent, false);
            return new FormatViewHolder(formatView);
        } else {
            View filterView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_results_filter_list_item_layout, parent, false);
            return new FilterValueViewHolder(filterView);
        }
    }

    public void setSelectionListener(FilterContract.ValueSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setListener(FilterValueListener listener) {
        this.listener = listener;
    }

    public void reset() {
        filteredValues = null;
        notifyDataSetChanged();
    }

    public int getTotalCount() {
        return filter.getValueCount();
    }

    public List<SearchFilterValue> getValues() {
        return filteredValues == null ? filter.getValues() : filteredValues;
    }

    public void filterByText(String criteria) {
        if (criteria.isEmpty()) {
            reset();
        } else {
            filteredValues = new ArrayList<>();
            for (int i = 0; i < filter.getValueCount(); i++) {
                // Matches the raw value with default-locale lower-casing. The copies are built
                // from value, description and extra only.
                if (filter.getValueAt(i).toLowerCase().contains(criteria.toLowerCase())) {
                    filteredValues.add(new SearchFilterValue(
                            filter.getValueAt(i),
                            filter.getDescriptionAt(i),
                            filter.getValues().get(i).getExtra()));
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setFacetKey(String key) {
        facetKey = key;
    }

    public void setShowAll(boolean show) {
        showAllValues = show;
    }

    public void setPending() {
        pendingScroll = true;
    }

    public void collapse() {
        pendingScroll = false;
        // For example, 12 values give a cap of 4 here; expandAll raises it to 12, and 30 values
        // would stop at 20.
        additionalVisibleItems = Math.min(filter.getValueCount(), 4);
        notifyDataSetChanged();
        recyclerView.post(this::focusFirstItem);
    }

    public void expandAll() {
        pendingScroll = false;
        additionalVisibleItems = Math.min(filter.getValueCount(), 20);
        notifyDataSetChanged();
        // Focus goes to position 4, the first row beyond the collapsed four.
        recyclerView.post(this::focusFifthItem);
    }

    public void setFilter(SearchFilter filter) {
        if (filter != null) {
            this.filter = filter;
        }
        // The cap becomes the full value count even when a null argument keeps the old group.
        additionalVisibleItems = this.filter.getValueCount();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (filteredValues == null) {
            // Without a text filter, at most the visible limit is shown unless all values are requested
            if (showAllValues || (filter != null && filter.getValueCount() < additionalVisibleItems)) {
                return filter.getValueCount();
            } else {
                // For example, 12 values with a cap of 4 give 4 rows, while 3 values give 3 rows
                // through the branch above.
                return additionalVisibleItems;
            }
        } else {
            return filteredValues.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Compared against facetKey ignoring case, so setFacetKey changes which groups render as
        // format rows.
        return !filter.getKey().equalsIgnoreCase(getFacetKey()) ? 1 : 0;
    }

    private String getFacetKey() {
        return facetKey;
    }
}
