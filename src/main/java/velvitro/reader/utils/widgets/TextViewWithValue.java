package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A label with a number after it (a filter's value and how many titles have it), each in its own
 * text view.
 */
public class TextViewWithValue extends LinearLayout {

    private final TextView labelView;
    private final TextView valueView;
    private int value;

    public TextViewWithValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelView = new TextView(context);
        valueView = new TextView(context);
        valueView.setPadding(16, 0, 0, 0);
        addView(labelView);
        addView(valueView);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public void setValue(int value) {
        this.value = value;
        valueView.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }

    /** Whether a screen reader reads the number on its own (false: the label tells it). */
    public void setIsValueImportantForAccessibility(boolean important) {
        valueView.setImportantForAccessibility(important ? IMPORTANT_FOR_ACCESSIBILITY_YES : IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
