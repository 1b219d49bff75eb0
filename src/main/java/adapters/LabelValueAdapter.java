/*
 * Shows a two-column list of label and value pairs built from a string map. setEntries turns each
 * map entry into a LabelValue, and the entry with key "returnDate" gets a label taken from the
 * string resources. The holder then writes each entry's key and value into its two text views.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import recordmodel.LabelValue;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelValueAdapter extends RecyclerView.Adapter<LabelValueAdapter.LabelValueHolder> {

	private final List<LabelValue> entries = new ArrayList<>();

	public LabelValueAdapter() {
		setHasStableIds(true);
	}

	@Override
	public LabelValueHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_label_with_value,
						parent, false);
		return new LabelValueHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final LabelValueHolder holder, final int position) {
		if (entries.size() > position) {
			final LabelValue entry = entries.get(position);
			// The tag is compared by reference, so only a different LabelValue object triggers a
			// rebind.
			if (holder.itemView.getTag() != entry) {
				holder.itemView.setTag(entry);
				// The map key is what fills the label view.
				holder.setLabel(entry.getKey());
				holder.setValue(entry.getValue());
			}
		}
	}

	/**
	 * Entries follow the HashMap's iteration order, not insertion order. No notify call is made,
	 * and the context is used only for the returnDate label.
	 */
	public void setEntries(final HashMap<String, String> entries,Context context) {
		this.entries.clear();
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			LabelValue labelValue = new LabelValue(entry.getKey(), entry.getValue());
			if(labelValue.getKey().equals("returnDate"))
				labelValue.setLabel(context.getString(R.string.PHYSICAL_AVAILABILITY_TITLE));
			this.entries.add(labelValue);
		}

	}

	@Override
	public int getItemCount() {
		return entries.size();
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		return position;
	}

	public static class LabelValueHolder extends RecyclerView.ViewHolder {
		AppCompatTextView labelView;
		AppCompatTextView valueView;

		public LabelValueHolder(final View itemView) {
			super(itemView);
			labelView = itemView.findViewById(R.id.labelPhysical);
			valueView = itemView.findViewById(R.id.valuePhysical);
		}

		public void setLabel(final String label) {
			this.labelView.setText(label);
		}

		public void setValue(final String value) {
			this.valueView.setText(value);
		}
	}
}
