/*
 * Holder for one text row in a filter's nested value list. bindLabel posts the text change to the
 * label's queue, so the new text appears only after the bind call returns. Reading the label right
 * after bindLabel may still give the old text.
 */
package app.ui.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

class ValueViewHolder extends RecyclerView.ViewHolder {
	AppCompatTextView label;

	ValueViewHolder(final View itemView) {
		super(itemView);
		label = itemView.findViewById(R.id.search_filter_value_item_label);
	}

	private void setLabelText(final String filterText) {
		label.setText(filterText);
	}

	void bindLabel(final String filterText) {
		label.post(() -> setLabelText(filterText));
	}
}
