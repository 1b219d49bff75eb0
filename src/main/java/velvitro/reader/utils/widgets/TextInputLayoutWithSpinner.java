package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

/** A form field whose value is picked from a spinner's entries. */
public class TextInputLayoutWithSpinner extends SpinnerFieldLayout {

    /** Told of each pick, and when the dropdown closes with nothing picked. */
    public interface SpinnerListener {
        void onSpinnerItemSelected(String selectedItem, int position);

        void onDropdownClosed();
    }

    private SpinnerListener listener;

    public TextInputLayoutWithSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SpinnerListener listener) {
        this.listener = listener;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public SpinnerAdapter getAdapter() {
        return spinner.getAdapter();
    }

    public int getSize() {
        return spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    /** The picked entry, "" when none is. */
    public String getSelected() {
        Object item = spinner.getSelectedItem();
        return item == null ? "" : item.toString();
    }

    /** Picks the entry at this position (none when it is out of the list). */
    public void setSelection(int position) {
        if (position >= 0 && position < getSize()) spinner.setSelection(position);
    }

    /** Picks the entry with this text. */
    public void setDefaultValue(String value) {
        for (int i = 0; i < getSize(); i++) {
            if (value.equals(String.valueOf(spinner.getAdapter().getItem(i)))) spinner.setSelection(i);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) listener.onSpinnerItemSelected(getSelected(), position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (listener != null) listener.onDropdownClosed();
    }
}
