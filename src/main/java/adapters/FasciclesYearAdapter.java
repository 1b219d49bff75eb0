/*
 * Groups issue numbers by year, with each row showing a year name above a grid of that year's
 * numbers. Every YearHolder owns its own FascicleNumbersAdapter built with the shared listener,
 * and bindYear hands it the year's FilterGroup options. Number taps therefore travel from the
 * inner grid straight to PhysicalItemListener without passing through this adapter.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.result.FilterGroup;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;

public class FasciclesYearAdapter extends RecyclerView.Adapter<FasciclesYearAdapter.YearHolder> {

	private final PhysicalItemListener listener;
	private final List<FilterGroup> years = new ArrayList<>();

	public FasciclesYearAdapter(final PhysicalItemListener listener) {
		this.listener = listener;
		setHasStableIds(true);
	}

	@Override
	public YearHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.physical_fascicle_view, parent, false);
		return new YearHolder(view, listener);
	}

	@Override
	public void onBindViewHolder(final YearHolder holder, final int position) {
		if (years.size() > position) {
			final FilterGroup filterGroup = years.get(position);
			holder.bindYear(filterGroup);
		}
	}

	/**
	 * Copies the groups without notifying the adapter.
	 */
	public void setYears(final List<FilterGroup> filterGroups) {
		years.clear();
		years.addAll(filterGroups);
	}

	@Override
	public int getItemCount() {
		return years.size();
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		return position;
	}

	public static class YearHolder extends RecyclerView.ViewHolder {
		TextView yearView;
		RecyclerView fasciclesView;

		/**
		 * Created once per holder and reused for every year the holder is bound to.
		 */
		private final FascicleNumbersAdapter fasciclesAdapter;

		public YearHolder(final View itemView, final PhysicalItemListener listener) {
			super(itemView);
			yearView = itemView.findViewById(R.id.txtYear);
			fasciclesView = itemView.findViewById(R.id.listFascicle);
			fasciclesAdapter = new FascicleNumbersAdapter(listener);
			// Six columns on tablets and three on phones, the same counts the carousel uses.
			if (StringUtils.isTablet())
				fasciclesView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 6));
			else
				fasciclesView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
		}

		public void bindYear(final FilterGroup filterGroup) {
			// Calling setAdapter on every bind makes the inner grid drop its current cells and lay
			// out again from the adapter. Since no notify call is made, this is how the grid picks
			// up the new year's options that are set just after.
			fasciclesView.setAdapter(fasciclesAdapter);
			fasciclesAdapter.setNumbers(filterGroup.getOptions());
			yearView.setText(filterGroup.getName());
		}
	}
}
