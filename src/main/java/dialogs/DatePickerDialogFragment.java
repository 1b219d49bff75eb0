package dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

/**
 * The system's date picker, opened on calendar's date; the picked date goes to the listener.
 */
public class DatePickerDialogFragment extends DialogFragment {

    /** Receives the picked date. */
    public interface OnDatePickedListener {
        void onDatePicked(Calendar calendar);
    }

    private final Calendar calendar;
    private final OnDatePickedListener listener;

    /** Used by the system when it rebuilds the fragment; the rebuilt picker has no listener. */
    public DatePickerDialogFragment() {
        this(Calendar.getInstance(), null);
    }

    public DatePickerDialogFragment(Calendar calendar, OnDatePickedListener listener) {
        this.calendar = calendar;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (listener != null) {
                listener.onDatePicked(calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void show(FragmentManager manager) {
        show(manager, "date_picker");
    }
}
