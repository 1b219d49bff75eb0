package app.search.filter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FilterItemBinding;

import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

/**
 * A filter group: its name, and its values (the chosen ones checked) in a FilterValueAdapter.
 * Tapping a value toggles it; tapping the name asks for all the group's values.
 */
public class FilterGroupViewHolder extends RecyclerView.ViewHolder implements FilterContract.ValueSelectionListener {

    private final FilterItemBinding binding;
    private final FilterContract.FilterListener listener;
    private SearchFilter filter;
    private FilterValueAdapter adapter;

    public FilterGroupViewHolder(FilterItemBinding binding, FilterContract.FilterListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        binding.valuesList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        binding.titleText.setOnClickListener(view -> listener.onFilterGroupClicked(filter, adapter, getBindingAdapterPosition()));
    }

    /**
     * Rows use the format layout when the filter's key is facetKey; with singleSelection no
     * checkbox is shown.
     */
    public void bind(SearchFilter filter, List<SearchFilterValue> selectedValues, String facetKey, boolean singleSelection) {
        this.filter = filter;
        binding.titleText.setText(filter.getName());
        adapter = new FilterValueAdapter(filter, selectedValues, this);
        adapter.setFacetKey(facetKey);
        adapter.setShowAll(singleSelection);
        binding.valuesList.setAdapter(adapter);
    }

    @Override
    public void onFilterValueSelected(SearchFilterValue value) {
        listener.onValueToggled(filter, value, getBindingAdapterPosition());
    }
}
