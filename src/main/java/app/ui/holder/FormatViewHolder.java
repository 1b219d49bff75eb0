/*
 * Holder for one format filter row, with a format icon, a label and count, and a checkbox. The
 * label comes from a BookInfoFormat built from the raw format string. updateContentDescription
 * composes the label, the count and the active or inactive state. It must run after setChecked and
 * the label and value setters to describe the current state.
 */
package app.ui.holder;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.widgets.TextViewWithValue;

public class FormatViewHolder extends RecyclerView.ViewHolder {

    AppCompatImageView formatIcon;
    TextViewWithValue valueText;
    CheckBox checkBox;

    public FormatViewHolder(final View itemView) {
        super(itemView);

        formatIcon = itemView.findViewById(R.id.ic_format_book);
        valueText = itemView.findViewById(R.id.ic_format_text);
        checkBox = itemView.findViewById(R.id.checkBox_filter);
    }

    /**
     * Views
     */
    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }


    public void updateContentDescription() {
        // For a label L, value 12 and a checked box, the text is L, two spaces, "12", a space and
        // the localised active string.
        if (checkBox.isChecked()) {
            valueText.setContentDescription(valueText.getLabel() + "  " + valueText.getValue() + " "
                    + itemView.getContext().getString(R.string.ACCESSIBILITY_ACTIVE));
        } else {
            valueText.setContentDescription(valueText.getLabel() + "  " + valueText.getValue() + " "
                    + itemView.getContext().getString(R.string.ACCESSIBILITY_INACTIVE));
        }
    }

    /**
     * Set format icon
     *
     * @param format source format
     */
    public void bindFormat(final BookInfoFormat format) {
        // Icons with an id of 0 or below are hidden with INVISIBLE, which keeps their space in the
        // row.
        if (format.getIconRes(itemView.getContext()) > 0) {
            formatIcon.setVisibility(View.VISIBLE);
            formatIcon.setImageResource(format.getIconRes(itemView.getContext()));
        } else {
            formatIcon.setVisibility(View.INVISIBLE);
        }

        formatIcon.setImageResource(format.getIconRes(itemView.getContext()));
        // The description is set whatever the icon's visibility.
        formatIcon.setContentDescription(format.getDescription());
    }

    public void setFormatLabel(final String format) {
        // A new BookInfoFormat is built from the raw string on each call, only to read its label.
        valueText.setLabel(new BookInfoFormat(format).getLabel());
    }

    /**
     * Shown as the count next to the label, and also used in the text built by
     * updateContentDescription.
     */
    public void setFormatValue(final int value) {
        valueText.setValue(value);
    }

    public void setChecked(final boolean value) {
        checkBox.setChecked(value);
    }
}
