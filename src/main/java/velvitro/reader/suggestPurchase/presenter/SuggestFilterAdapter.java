package velvitro.reader.suggestPurchase.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;
import velvitro.reader.search.model.dao.SearchFilterValue;

/**
 * The facets of the titles found, each opening its values in the filter panel; or, as the
 * screen's facets list, the chosen values, each removed with a tap.
 */
public class SuggestFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final SuggestPresenter presenter;
    private final boolean chosenOnly;

    SuggestFilterAdapter(SuggestPresenter presenter, boolean chosenOnly) {
        this.presenter = presenter;
        this.chosenOnly = chosenOnly;
    }

    /** True when some facet value is chosen, so that clearing has something to clear. */
    public boolean reset() {
        return !presenter.getSelected().isEmpty();
    }

    public void clearFilters() {
        presenter.clearSelected();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest_filter, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (chosenOnly) {
            SearchFilterValue value = presenter.getSelected().get(position);
            text.setText(value.getLabel());
            text.setOnClickListener(v -> presenter.removeSelected(value));
        } else {
            text.setText(presenter.getFilters().get(position).getName());
            text.setOnClickListener(v -> presenter.openFilter(presenter.getFilters().get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return chosenOnly ? presenter.getSelected().size() : presenter.getFilters().size();
    }
}
