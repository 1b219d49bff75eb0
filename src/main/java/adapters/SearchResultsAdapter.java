/*
 * Renders the detail rows of a record, choosing a layout per row kind inside one
 * SearchResultHolder. Contributor rows get their own binding. Other rows show either a single
 * description or a set of subject links, and searchable rows also get their value wired to a
 * search of their field. Every row shows its label as the title.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecordDetailsItemBinding;

import model.ContributorsRow;
import model.DetailItem;
import model.DetailRow;

import java.util.ArrayList;
import java.util.List;

import presenter.RecordPresenter;

import detailholders.SearchResultHolder;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultHolder> {

	private final RecordPresenter listener;
	private final List<DetailItem> items = new ArrayList<>();

	public SearchResultsAdapter(RecordPresenter listener) {
		this.listener = listener;
		setHasStableIds(true);
	}

	@Override
	public void onBindViewHolder(@NonNull final SearchResultHolder holder, final int position) {
		if (items.size() > position) {
			final DetailItem resultItem = items.get(position);
			// The reference check skips rebinding a holder that already shows this item.
			if (holder.itemView.getTag() != resultItem) {
				holder.itemView.setTag(resultItem);
				holder.bindTitle(resultItem.getLabel());
				if (resultItem instanceof ContributorsRow) {
					holder.bindContributors(holder.itemView.getContext(), (ContributorsRow) resultItem);
				} else {
					// When the value list is null or empty, the row falls back to its single value
					// text. Otherwise each value is bound as a subject under the row's search
					// field.
					if (resultItem.getValues() == null || resultItem.getValues().isEmpty())
						holder.bindDescription(holder.itemView.getContext(), resultItem.getValue());
					else
						holder.bindSubjects(holder.itemView.getContext(), resultItem.getValues(),
										resultItem.getSearchField());
					// A searchable row's value searches its field.
					if (resultItem instanceof DetailRow && ((DetailRow) resultItem).isSearchable())
						holder.bindSearchable(holder.itemView.getContext(), resultItem.getValue(), resultItem.getSearchField());
					// The label is bound a second time here, in addition to the title set above.
					holder.bindLabel(holder.itemView.getContext(), resultItem.getLabel());
				}
			}
		}
	}

	@NonNull
	@Override
	public SearchResultHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final RecordDetailsItemBinding view = RecordDetailsItemBinding.inflate(LayoutInflater.from(parent.getContext()),
						parent, false);
		return new SearchResultHolder(view, listener);
	}

	/**
	 * Copies the rows without notifying the adapter.
	 */
	public void setItems(final List<DetailItem> items) {
		this.items.clear();
		this.items.addAll(items);
	}


	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		return position;
	}
}
