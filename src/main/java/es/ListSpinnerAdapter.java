package es;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A spinner's entries, as given; the label (the field's name) is the spinner's content
 * description.
 */
public class ListSpinnerAdapter extends ArrayAdapter<String> {

    private String label = "";

    public ListSpinnerAdapter(Context context, String[] entries) {
        super(context, android.R.layout.simple_spinner_dropdown_item, entries);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
