package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

/**
 * A form field whose value is picked from a spinner; its hint is the spinner's prompt and its
 * error is kept for the form's checks.
 */
abstract class SpinnerFieldLayout extends FrameLayout implements AdapterView.OnItemSelectedListener {

    protected final Spinner spinner;
    private CharSequence error;

    SpinnerFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        addView(spinner);
        spinner.setOnItemSelectedListener(this);
    }

    public void setTextInputHint(CharSequence hint) {
        spinner.setPrompt(hint);
        spinner.setContentDescription(hint);
    }

    public CharSequence getError() {
        return error;
    }

    public void setError(CharSequence error) {
        this.error = error;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }
}
