/*
 * Feeds a horizontal row of related titles into a RecyclerView, with one CarouselHolder per title.
 * Each item is sized so that a fixed number of columns plus half a column fits the screen. The
 * caller fills the list with setItems, and onBindViewHolder copies each title's text, author and
 * cover into its holder, together with the width computed once in the constructor. The presenter
 * and section type are handed to every holder unchanged.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.CarouselItemBinding;

import carousel.CarouselType;

import io.RelatedTitle;

import java.util.ArrayList;
import java.util.List;

import presenter.RecordPresenter;

import holders.CarouselHolder;

import utils.StringUtils;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselHolder> {

	private final RecordPresenter listener;
	private final List<RelatedTitle> items = new ArrayList<>();
	CarouselType sectionType;
	private final float itemWidth;

	public CarouselAdapter(RecordPresenter listener, Context context, CarouselType sectionType) {
		this.listener = listener;
		this.sectionType = sectionType;
		setHasStableIds(true);
		// Tablets get 6 columns and phones get 3. On a 1080 px phone each item is 1080 / 3.5 ≈
		// 308.6 px wide, so the fourth item is cut in half at the screen edge.
		float numberOfColumns = StringUtils.isTablet() ? 6f : 3f;
		int frame = StringUtils.getScreenWidth(context);
		// The screen width is split into the column count plus half a column
		itemWidth = (float) ((float) frame / ((int) numberOfColumns + 0.5));
	}

	@Override
	public void onBindViewHolder(@NonNull final CarouselHolder holder, final int position) {
		if (items.size() > position) {
			final RelatedTitle resultItem = items.get(position);
			// Only the first item gets a 12 dp start margin and only the last gets a 12 dp end
			// margin. With a single item, the else-if means it receives just the start margin.
			if (position == 0)
				((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginStart(StringUtils.dpToPx(12));
			else if (position == getItemCount() - 1)
				((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(StringUtils.dpToPx(12));
			// The tag holds the object last bound to this view, compared by reference, so binding
			// the same item again skips all the setters.
			if (holder.itemView.getTag() != resultItem) {
				holder.itemView.setTag(resultItem);
				holder.bindTitle(resultItem.getTitle());
				holder.bindSubtitle(resultItem.getSubtitle());
				holder.bindAuthor(resultItem.getAuthor());
				holder.setItemWidth(itemWidth);
				holder.bindCover(resultItem.getCoverUrl());
			}
		}
	}

	@NonNull
	@Override
	public CarouselHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final CarouselItemBinding binding = CarouselItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new CarouselHolder(binding, listener, sectionType);
	}

	/**
	 * Copies the given list but does not notify the adapter, so the caller has to trigger the
	 * refresh.
	 */
	public void setItems(final List<RelatedTitle> items) {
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

	/**
	 * Every position is its own view type, so a holder is only recycled for the position it was
	 * created for.
	 */
	@Override
	public int getItemViewType(final int position) {
		return position;
	}
}
