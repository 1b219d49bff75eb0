/*
 * Shows a list of strings as chips, one per item, with each string set on the chip's labelText.
 * setItems replaces the contents without telling the list, so the caller must send a change
 * notification afterwards or the rows stay stale.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import databinding.ChipItemBinding;
import presenter.RecordPresenter;

/**
 * The names a title is listed under (its lists and the simultaneous use label), one chip each.
 */
public class RatingsSection extends RecyclerView.Adapter<RatingsSection.ChipHolder> {

	private final List<String> items = new ArrayList<>();

	/**
	 * The presenter passed in is not kept.
	 */
	public RatingsSection(RecordPresenter listener) {
	}

	/**
	 * Copied without a change notification; the caller refreshes.
	 */
	public void setItems(final List<String> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	@NonNull
	@Override
	public ChipHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		return new ChipHolder(ChipItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull final ChipHolder holder, final int position) {
		holder.binding.labelText.setText(items.get(position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * The holder keeps the binding, so binding a row reaches labelText directly.
	 */
	static class ChipHolder extends RecyclerView.ViewHolder {
		final ChipItemBinding binding;

		ChipHolder(final ChipItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
