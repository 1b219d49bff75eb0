/*
 * Holder for one expandable search filter whose values appear in a nested list animated by a
 * MotionLayout. bind stores the filter and sets the title. A filter with one value has its motion
 * scene dropped and no indicator, and tapping its title selects value 0 at once. Filters with more
 * values get a nested adapter, created once per holder, that reads the holder's current filter
 * field, so a later bind only needs notifyDataSetChanged. Whether the values list is visible
 * decides between expanding and collapsing, and only expanding notifies the listener.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.search.filter.FilterContract;
import app.databinding.SearchFilterItemBinding;

import es.velvitro.secdigilib.R;

import velvitro.reader.search.model.dao.SearchFilter;

import widgets.WrapLinearLayoutManager;

public class FilterViewHolder extends RecyclerView.ViewHolder {

	final private SearchFilterItemBinding binding;
	final private FilterContract.FilterListener listener;

	/**
	 * The nested adapter reads this for every row and count, so bind must set it before the values
	 * list lays out.
	 */
	private SearchFilter filter;

	private RecyclerView.Adapter valueAdapter;

	public FilterViewHolder(final SearchFilterItemBinding view,
							final FilterContract.FilterListener filterListener) {
		super(view.getRoot());
		binding = view;
		listener = filterListener;
	}

	private boolean isListVisible() {
		return binding.valuesList.getVisibility() == View.VISIBLE;
	}

	/**
	 * The count comes from the filter captured when the click listener was set, while the
	 * selection uses the current field; after bind, both are the same object.
	 */
	private void onTitleClicked(final SearchFilter filter, final View view) {
		if (filter.getValueCount() == 1)
			listener.onValueSelected(this.filter, 0);
		else
			toggleExpanded();
	}

	private void setupValueAdapter() {
		// Later binds reuse the same adapter, layout manager and animator, and only refresh the
		// data, because the adapter reads this.filter rather than a copy.
		if (valueAdapter == null) {
			valueAdapter = new RecyclerView.Adapter<ValueViewHolder>() {
				@Override
				public void onBindViewHolder(final ValueViewHolder viewHolder,
											 final int position) {
					viewHolder.bindLabel(filter.getValue(position));
					// The position is captured when the row is bound, so a click reports the index
					// the row had at its last bind.
					viewHolder.itemView.setOnClickListener(view -> onItemClicked(position, view));
				}

				@Override
				public ValueViewHolder onCreateViewHolder(final ViewGroup parent,
																 final int viewType) {
					final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
					final View itemView = inflater.inflate(R.layout.search_filter_list_item_value_layout, parent, false);
					return new ValueViewHolder(itemView);
				}

				@Override
				public int getItemCount() {
					return filter.getValueCount();
				}

				private void onItemClicked(final int position, final View view) {
					listener.onValueSelected(filter, position);
				}
			};

			// Set View Elements
			binding.valuesList.setLayoutManager(new WrapLinearLayoutManager(itemView.getContext()));
			binding.valuesList.setAdapter(valueAdapter);
			binding.valuesList.setItemAnimator(new DefaultItemAnimator());
		} else {
			valueAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The list's visibility before the toggle picks the direction. A visible list collapses from
	 * ending_set to starting_set with the default text colour. A hidden one expands the other way
	 * with the app colour and reports this holder's adapter position.
	 */
	private void toggleExpanded() {
		if (isListVisible()) {
			binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor
					(itemView.getContext(), R.color.text_color_default));
			binding.motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
			// The accessibility text offers the opposite action: "see more" after collapsing and
			// "see less" after expanding, each followed by the title.
			binding.titleText.setContentDescription(binding.getRoot().getContext().getString(R.string.STRING_LIST_SEE_MORE)
					.concat(" ").concat(binding.titleText.getText().toString()));
		} else {
			binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor
					(itemView.getContext(), R.color.app_color));
			binding.motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
			binding.titleText.setContentDescription(binding.getRoot().getContext().getString(R.string.STRING_LIST_SEE_LESS)
					.concat(" ").concat(binding.titleText.getText().toString()));
			listener.onExpanded(getAdapterPosition());
		}

		// setTransition only picks the start and end states; this call plays the transition, so
		// each branch ends at its chosen target.
		binding.motionLayout.transitionToEnd();
	}

	/**
	 * Views
	 */
	public void collapse() {
		// Does nothing when already collapsed, so it can be called on any holder.
		if (isListVisible())
			toggleExpanded();
	}

	public void bind(final SearchFilter filter) {
		this.filter = filter;

		// Set Labels and event listeners
		binding.titleText.setText(filter.getName());
		binding.titleText.setOnClickListener(view -> onTitleClicked(filter, view));

		// Single value
		if (filter.getValueCount() == 1) {
			// Layout description 0 drops the motion scene; taps on such a title select the value
			// directly instead of toggling.
			binding.motionLayout.loadLayoutDescription(0);
			binding.expandIndicator.setVisibility(View.INVISIBLE);
		} else {
			binding.expandIndicator.setVisibility(View.VISIBLE);
			// Multi-value filters start with the "see more" description followed by the filter
			// name.
			binding.titleText.setContentDescription(binding.getRoot().getContext().getString(R.string.STRING_LIST_SEE_MORE)
					.concat(" ").concat(filter.getName()));
			setupValueAdapter();
		}
	}
}
