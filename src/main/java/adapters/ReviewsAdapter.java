/*
 * Shows up to ten reviews of a record, each with author, date, rating, text and either a link or a
 * plain source. setItems keeps the full list plus a visible slice of its first ten entries, and
 * binding reads only the slice. Tapping any review asks RecordPresenter to open the full comment
 * list.
 */
package adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ReviewItemBinding;

import java.util.ArrayList;
import java.util.List;

import presenter.RecordPresenter;

import velvitro.reader.record.model.network.response.ReviewInfo;

import reviewholders.ReviewHolder;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewHolder> {

	/**
	 * The first ten entries of allReviews, or all of them when there are fewer.
	 */
	private final List<ReviewInfo> visibleReviews = new ArrayList<>();
	private final List<ReviewInfo> allReviews = new ArrayList<>();
	private final RecordPresenter listener;

	public ReviewsAdapter(RecordPresenter listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull final ReviewHolder holder, final int position) {
		if (visibleReviews.size() > position) {
			final ReviewInfo itemCatalog = visibleReviews.get(position);
			if (holder.itemView.getTag() != itemCatalog) {
				holder.itemView.setTag(itemCatalog);
				holder.bindAuthor(itemCatalog.getAuthor());
				holder.bindDate(itemCatalog.getDate());
				holder.bindRating(itemCatalog.getRating());
				// The review text arrives as HTML and is parsed down to plain text.
				holder.bindText(Html.fromHtml(itemCatalog.getText()).toString());
				// A non-empty URL takes priority, and the link is named after the link name, or
				// after the author when that name is empty. Without a URL, a non-empty source is
				// shown instead; with neither, nothing is bound for the link.
				if (itemCatalog.getLink().getUrl() != null && !itemCatalog.getLink().getUrl().isEmpty()) {
					final String source = itemCatalog.getLink().getName().isEmpty() ? itemCatalog.getAuthor()
									: itemCatalog.getLink().getName();
					holder.bindLink(holder.itemView.getContext(), itemCatalog.getLink().getUrl(), source);
				} else if (itemCatalog.getLink().getSource() != null
								&& !itemCatalog.getLink().getSource().isEmpty()) {
					holder.bindSource(itemCatalog.getLink().getSource());
				}
			}
		}
	}

	private void onMoreClick(final View view) {
		listener.openAllComments();
	}

	@NonNull
	@Override
	public ReviewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final ReviewItemBinding view = ReviewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		// Every row opens all comments, whichever review was tapped.
		view.getRoot().setOnClickListener(this::onMoreClick);
		return new ReviewHolder(view, listener);
	}

	public void setItems(final List<ReviewInfo> items) {
		this.allReviews.clear();
		this.allReviews.addAll(items);
		this.visibleReviews.clear();
		// With 25 reviews, allReviews keeps all 25 and the first 10 are visible.
		if (allReviews.size() > 10)
			this.visibleReviews.addAll(allReviews.subList(0, 10));
		else
			this.visibleReviews.addAll(allReviews);
	}

	@Override
	public int getItemCount() {
		return visibleReviews.size();
	}

}
