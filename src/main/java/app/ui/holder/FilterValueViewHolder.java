/*
 * Holder for one filter value row: a label with a numeric count, and a checkbox. bindLabel swaps
 * the raw key "simultaneousUse" for its localised string and shows every other label as given.
 */
package app.ui.holder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class FilterValueViewHolder extends RecyclerView.ViewHolder {

    TextViewWithValue valueText;
    CheckBox checkBox;

    public FilterValueViewHolder(final View itemView) {
        super(itemView);

        valueText = itemView.findViewById(R.id.label_value);
        checkBox = itemView.findViewById(R.id.checkBox_filter);
    }

    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }

    public void bindLabel(final String label) {
        // An exact, case-sensitive match, so the label must be non-null; other spellings are shown
        // unchanged.
        if (label.equals("simultaneousUse")) {
            valueText.setLabel(itemView.getContext().getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
        } else {
            valueText.setLabel(label);
        }
    }

    public void bindValue(final int value) {
        valueText.setValue(value);
    }

    public void setChecked(final boolean value) {
        checkBox.setChecked(value);
    }
}
