/*
 * Shows at most four image thumbnails in a row, sized to fill the RecyclerView's width, and opens
 * a full gallery when one is tapped. The width is unknown until the list is laid out, so a global
 * layout listener added on attach waits for a non-zero size, divides the width by four, removes
 * itself and redraws. Binding then applies that width, the image, an overflow count on the last
 * cell and a click handler that hands every image URL to GalleryImageIntent.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.GalleryItemBinding;

import java.util.ArrayList;
import java.util.List;

import holders.GalleryHolder;

import velvitro.reader.galleryImages.view.intents.GalleryImageIntent;

import subject.SubjectItem;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryHolder> {

	/**
	 * Upper bound on drawn cells; images beyond it are only counted, through showOverflow on the
	 * last cell.
	 */
	private final int maxVisibleCount = 4;

	private int itemWidth = 0;
	private RecyclerView recyclerView;
	/**
	 * Holds the very list passed to setImages, not a copy.
	 */
	private List<SubjectItem> images = new ArrayList<>();

	public GalleryAdapter() {
	}
	@Override
	public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
		recyclerView.setEnabled(false);
		this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	public void setImages(List<SubjectItem> images) {
		this.images = images;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull final GalleryHolder holder, final int position) {
		if (itemWidth > 0)
			holder.setItemWidth(itemWidth);
		// With seven images four cells are drawn, the fourth gets 7 - 4 = 3, and every other cell
		// gets -1.
		if (images.size() > position) {
			holder.itemView.setTag(images);
			holder.bindImage(images.get(position).getImageUrl());
			// The last visible cell receives the number of images beyond the visible ones
			holder.showOverflow(position == getItemCount() - 1 ? (images.size() - maxVisibleCount) : -1);
			holder.itemView.setOnClickListener(view -> openImage(holder, position, view));
		}
	}

	/**
	 * Builds URLs from the whole list, including images beyond the four shown, and starts the
	 * gallery at the tapped position.
	 */
	private void openImage(@NonNull GalleryHolder holder, int position, View view) {
		List<String> stringImages = new ArrayList<>();
		for (SubjectItem image : images)
			stringImages.add(image.getImageUrl());
		GalleryImageIntent galleryImageActivity = new GalleryImageIntent(holder.itemView.getContext(), stringImages, position);
		galleryImageActivity.start();

	}

	@NonNull
	@Override
	public GalleryHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final GalleryItemBinding view = GalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		final GalleryHolder holder = new GalleryHolder(view);
		// itemWidth stays 0 until the first layout with a size; holders created before that
		// get the width when they are bound again.
		if (itemWidth > 0)
			holder.setItemWidth(itemWidth);
		return holder;
	}

	@Override
	public int getItemCount() {
		// Seven images still give four items.
		return Math.min(images.size(), maxVisibleCount);
	}

	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// The first layout passes can report a zero size, so the listener stays registered
			// until either dimension is positive.
			if (recyclerView.getHeight() > 0 || recyclerView.getWidth() > 0) {
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// Integer division: a 1000 px wide list gives 250 px cells, and a 1003 px list
				// also gives 250.
				itemWidth = recyclerView.getWidth() / maxVisibleCount;
				notifyDataSetChanged();
			}
		}
	};
}
