/*
 * Fills the inherited spinner with the labels of a list of Value entries and reports each pick to
 * a listener as the label, its position and its numeric value. The entries are copied into items
 * in the same order as the labels, so a spinner position indexes both lists. setItems must run
 * before picks or setDefaultValue have anything to work on.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import app.config.Value;

/**
 * A form field whose value is picked from a list of the library's values (centres, courses ...);
 * the listener gets the picked label, its position and its value.
 */
public class TextInputLayoutWithSearchSpinner extends SpinnerFieldLayout {

    /** Told of each pick. */
    public interface SearchSpinnerListener {
        void onSearchResultSelected(String label, int position, int idSearch);
    }

    private final List<Value> items = new ArrayList<>();
    private SearchSpinnerListener listener;

    public TextInputLayoutWithSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SearchSpinnerListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Value> values, int selected) {
        items.clear();
        items.addAll(values);
        List<String> labels = new ArrayList<>();
        for (Value value : values) labels.add(value.getLabel());
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        // An out-of-range selected index, such as -1, leaves the spinner's own choice in place.
        if (selected >= 0 && selected < values.size()) spinner.setSelection(selected);
    }

    public int getSize() {
        return items.size();
    }

    /** Picks the entry with this label. */
    public void setDefaultValue(String label) {
        // There is no break, so with duplicate labels the last match is picked; no match changes
        // nothing, and a null label throws.
        for (int i = 0; i < items.size(); i++) {
            if (label.equals(items.get(i).getLabel())) spinner.setSelection(i);
        }
    }

    public void setActive(boolean active) {
        setEnabled(active);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Value value = items.get(position);
        // A missing value is reported as 0.
        if (listener != null) listener.onSearchResultSelected(value.getLabel(), position, value.getValue() == null ? 0 : value.getValue());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
