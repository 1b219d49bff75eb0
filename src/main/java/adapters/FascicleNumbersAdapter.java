/*
 * Lays out the issue numbers of one year as clickable cells and passes the chosen one to
 * PhysicalItemListener.onNumberSelected. Each FilterOption is split in two: its key is the text
 * shown, while its label is stored as the cell's tag and is what the click handler sends.
 * FasciclesYearAdapter creates one of these adapters per year row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.result.FilterGroup;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.List;

public class FascicleNumbersAdapter extends RecyclerView.Adapter<FascicleNumbersAdapter.FascicleNumberHolder> {

	private final PhysicalItemListener listener;
	private final List<FilterGroup.FilterOption> numbers = new ArrayList<>();

	public FascicleNumbersAdapter(final PhysicalItemListener listener) {
		this.listener = listener;
		setHasStableIds(true);
	}

	@Override
	public FascicleNumberHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_physical_fascicle_view, parent, false);
		return new FascicleNumberHolder(view, listener);
	}

	@Override
	public void onBindViewHolder(final FascicleNumberHolder holder, final int position) {
		if (numbers.size() > position) {
			final FilterGroup.FilterOption filterOption = numbers.get(position);
			// The label goes to the tag and the key to the visible text, so a tap reports the
			// label rather than the number on screen.
			holder.itemView.setTag(filterOption.getLabel());
			holder.bindNumber(filterOption.getKey());
		}
	}

	/**
	 * Replaces the options without a notify call.
	 */
	public void setNumbers(final List<FilterGroup.FilterOption> filterOptions) {
		numbers.clear();
		numbers.addAll(filterOptions);
	}

	@Override
	public int getItemCount() {
		return numbers.size();
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		return position;
	}

	public static class FascicleNumberHolder extends RecyclerView.ViewHolder {

		private final PhysicalItemListener listener;

		TextView numberView;

		public FascicleNumberHolder(final View itemView, final PhysicalItemListener listener) {
			super(itemView);
			this.listener = listener;

			numberView = itemView.findViewById(R.id.txtNumber);
			numberView.setOnClickListener(view -> onNumberClick(listener, itemView, view));
		}

		/**
		 * Reads the tag of the row view passed as view, not of the tapped number view; viewTag is
		 * not used.
		 */
		private static void onNumberClick(final PhysicalItemListener listener, final View view, final View viewTag) {
			final String title = (String) view.getTag();
			listener.onNumberSelected(title);
		}

		public void bindNumber(final String number) {
			numberView.setText(number);

		}
	}
}
