/*
 * Shows date filter options as selectable tags and tracks one selected index. setDates loads the
 * options and preselects the last one. A tap records the tapped position in selectedIndex and
 * reports the option key through OnTagSelectedListener, and updateSelection then moves the enabled
 * flag to that index and redraws. A row's selected look comes from the option's enabled flag, so
 * the highlight only moves once updateSelection runs.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FilterItemBinding;

import app.search.result.FilterItem;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.OptionHolder> {

	private final OnTagSelectedListener listener;
	private final List<FilterItem> options = new ArrayList<>();
	/**
	 * Stays -1 until setDates runs; after that it is the index of the option treated as chosen.
	 */
	private int selectedIndex = -1;

	public FilterAdapter(OnTagSelectedListener listener) {
		this.listener = listener;
		setHasStableIds(true);
	}

	@Override
	public void onBindViewHolder(@NonNull final OptionHolder optionHolder, final int i) {
		if (options.size() > i) {
			final FilterItem filterOption = options.get(i);
			optionHolder.itemView.setTag(filterOption.getKey());
			optionHolder.itemView.setSelected(filterOption.isEnabled());
			optionHolder.bindOption(filterOption);
		}
	}

	@NonNull
	@Override
	public OptionHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
		final FilterItemBinding view = FilterItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
						viewGroup, false);
		return new OptionHolder(view, listener);
	}

	public void setDates(final List<FilterItem> options) {
		this.options.clear();
		this.options.addAll(options);
		if (!options.isEmpty()) {
			// With five options, the fifth (index 4) is enabled. The others keep whatever enabled
			// flag they arrived with.
			this.selectedIndex = options.size() - 1;
			this.options.get(this.selectedIndex).setEnabled(true);
		} else
			this.selectedIndex = 0;
	}

	/**
	 * Clears every enabled flag, sets only the one at selectedIndex, then redraws all rows. This
	 * relies on selectedIndex pointing inside the current list.
	 */
	public void updateSelection() {
		for (final FilterItem filterOption : this.options)
			filterOption.setEnabled(false);
		this.options.get(selectedIndex).setEnabled(true);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return options.size();
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		return position;
	}

	/**
	 * Inner class so a tap can write the adapter's selectedIndex.
	 */
	public class OptionHolder extends RecyclerView.ViewHolder {

		private final FilterItemBinding binding;
		private final OnTagSelectedListener listener;

		public OptionHolder(final FilterItemBinding binding, OnTagSelectedListener listener) {
			super(binding.getRoot());
			this.listener = listener;
			this.binding = binding;
			binding.labelView.setOnClickListener(viewTag -> onOptionClick(listener, viewTag));
		}

		private void onOptionClick(OnTagSelectedListener listener, View view) {
			// A holder no longer tied to a position ignores the tap and leaves selectedIndex
			// unchanged.
			if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
			selectedIndex = getAdapterPosition();
			listener.onTagSelected((String) itemView.getTag());
		}

		public void bindOption(FilterItem option) {
			// The count shows only for options marked selected and displays the option's label.
			// The main text is the option key formatted as a date.
			if (!option.isSelected()) {
				binding.countView.setVisibility(View.GONE);
			} else {
				binding.countView.setVisibility(View.VISIBLE);
				binding.countView.setText(option.getLabel());
			}
			String text = StringUtils.formatDate(option.getKey());
			binding.labelView.setText(text);
		}

	}
}
