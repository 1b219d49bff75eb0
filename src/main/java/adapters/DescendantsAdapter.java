/*
 * Lists the descendants of a physical item as clickable titles and reports the key of a tapped one
 * through PhysicalItemListener. Binding stores each descendant's key as the row's tag. The
 * holder's click handler reads it back from there, so whatever onBindViewHolder put in the tag is
 * exactly what the listener receives.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import io.AvailabilityInfo;

import java.util.ArrayList;
import java.util.List;

public class DescendantsAdapter extends RecyclerView.Adapter<DescendantsAdapter.DescendantHolder> {

	private final PhysicalItemListener listener;
	private final List<AvailabilityInfo.Descendant> descendants = new ArrayList<>();

	public DescendantsAdapter(final PhysicalItemListener listener) {
		this.listener = listener;
		setHasStableIds(true);
	}

	@Override
	public DescendantHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.physical_descendients_view, parent, false);
		return new DescendantHolder(view, listener);
	}

	@Override
	public void onBindViewHolder(final DescendantHolder holder, final int position) {
		if (descendants.size() > position) {
			final AvailabilityInfo.Descendant descendant = descendants.get(position);
			// The key lives in the row's tag rather than in the holder, and the click handler
			// casts it back to String.
			holder.itemView.setTag(descendant.getKey());
			holder.bindTitle(descendant.getTitle());
		}
	}

	/**
	 * Replaces the content without a notify call; the caller refreshes the adapter.
	 */
	public void setDescendants(final List<AvailabilityInfo.Descendant> descendants) {
		this.descendants.clear();
		this.descendants.addAll(descendants);
	}

	@Override
	public int getItemCount() {
		return descendants.size();
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		return position;
	}

	public static class DescendantHolder extends RecyclerView.ViewHolder {

		final PhysicalItemListener listener;

		TextView titleView;

		public DescendantHolder(final View itemView, final PhysicalItemListener listener) {
			super(itemView);
			titleView = itemView.findViewById(R.id.txtTitle);
			// The click is registered on the title view, but the key is read from the whole row's
			// tag.
			titleView.setOnClickListener(view -> onItemClick(listener, itemView, view));
			this.listener = listener;
		}


		/**
		 * The third parameter is not read. The key comes from the row view's tag, which is null
		 * for a row that has never been bound.
		 */
		private static void onItemClick(final PhysicalItemListener listener, final View view, final View viewTag) {
			final String key = (String) view.getTag();
			listener.onDescendantSelected(key);
		}

		public void bindTitle(final String title) {
			titleView.setText(title);
		}

	}
}
