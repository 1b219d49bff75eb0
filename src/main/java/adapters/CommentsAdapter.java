/*
 * Lists copies as plain one-line rows. Each row joins the copy's non-empty location, call number
 * and status with " · ", or shows the copy's id when all three are empty. A tap passes that id to
 * the record view's openRelatedItem. setItems copies the given list into the adapter's own list
 * and redraws all rows.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.AvailabilityInfo;

import java.util.ArrayList;
import java.util.List;

import recorddetail.RecordView;

/**
 * A title's copies, one row each; a click opens the copy through the record view.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {

	private final RecordView recordView;
	private final List<AvailabilityInfo.CommentItem> items = new ArrayList<>();
	/** The frame's layout type, -1 when it gave none. */
	private int layoutType = -1;

	public CommentsAdapter(final RecordView recordView) {
		this.recordView = recordView;
	}

	public void setLayoutType(final int layoutType) {
		this.layoutType = layoutType;
	}

	/**
	 * The elements are copied, so later changes to the caller's list only show after another
	 * setItems.
	 */
	public void setItems(final List<AvailabilityInfo.CommentItem> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public CommentHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		return new CommentHolder(LayoutInflater.from(parent.getContext())
				.inflate(android.R.layout.simple_list_item_1, parent, false));
	}

	@Override
	public void onBindViewHolder(final CommentHolder holder, final int position) {
		final AvailabilityInfo.CommentItem copy = items.get(position);
		final String id = copy.getId();
		// The copy's branch, call number and state, as far as they are known.
		final List<String> parts = new ArrayList<>();
		// For example, location "Main", call number null and status "On shelf" give "Main · On
		// shelf"; null or empty parts are skipped.
		for (final String part : new String[]{copy.getLocation(), copy.getCallNumber(), copy.getStatus()}) {
			if (part != null && !part.isEmpty()) parts.add(part);
		}
		((TextView) holder.itemView).setText(parts.isEmpty() ? id : TextUtils.join(" · ", parts));
		// The id is taken when the row is bound, so a tap opens the copy that row showed.
		holder.itemView.setOnClickListener(view -> recordView.openRelatedItem(id));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class CommentHolder extends RecyclerView.ViewHolder {
		public CommentHolder(final View itemView) {
			super(itemView);
		}
	}
}
