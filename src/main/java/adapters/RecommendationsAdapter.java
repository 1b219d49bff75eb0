/*
 * Stacks groups of recommended results, one carousel per ResultGroup, binding each group's title
 * and items into a RecommendationHolder. Groups are inserted one at a time with addCarousel. Each
 * holder is built with its group's filter, which works only because the view type equals the
 * position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.RecommendationItemBinding;

import app.search.result.ResultGroup;

import java.util.ArrayList;
import java.util.List;

import presenter.RecordPresenter;

import holders.RecommendationHolder;

import es.velvitro.secdigilib.R;

public class RecommendationsAdapter extends RecyclerView.Adapter<RecommendationHolder> {

	private final RecordPresenter listener;
	private final List<ResultGroup> items = new ArrayList<>();

	public RecommendationsAdapter(RecordPresenter listener) {
		this.listener = listener;
		setHasStableIds(true);
	}

	@Override
	public void onBindViewHolder(@NonNull final RecommendationHolder holder, final int position) {
		if (items.size() > position) {
			final ResultGroup resultItem = items.get(position);
			// The reference check skips rebinding a holder that already shows this group.
			if (holder.itemView.getTag() != resultItem) {
				holder.itemView.setTag(resultItem);
				holder.bindTitle(resultItem.getTitle());
				holder.bindItems(resultItem.getItems());
			}
		}
	}

	@NonNull
	@Override
	public RecommendationHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_carousel_item_layout_java, parent, false);
		// The view type is the position, so new holders receive the filter of their own group.
		return new RecommendationHolder(RecommendationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener, items.get(viewType).getFilter());
	}

	public void addCarousel(final ResultGroup item, int index) {
		// The index is capped at the list size, so with two groups an index of 5 appends at
		// position 2. No notify call is made.
		final int position = Math.min(index, items.size());
		items.add(position, item);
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
		// Using the position as view type keeps holders from being shared between positions, so
		// each holder's filter stays matched to its group.
		return position;
	}
}
