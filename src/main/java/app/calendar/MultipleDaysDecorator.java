/*
 * Disables and recolors every calendar day that was not registered through addDay, so only the
 * added days stay selectable. Until the first addDay call the list is null, shouldDecorate returns
 * false and the calendar is left untouched. Once one day is added, all other days are disabled.
 */
package app.calendar;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import compat.ContextDrawables;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleDaysDecorator implements DayViewDecorator {

    private final int textColor;
    /**
     * Null means no restriction, not "nothing allowed". Duplicate days may be added, and lookups
     * rely on CalendarDay.equals.
     */
    private List<CalendarDay> selectedDays;

    public MultipleDaysDecorator(Context context) {
        textColor = ContextDrawables.getColor(context, R.color.color_11);
    }

    // Decorates every day that was not added, once at least one day was added
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // contains scans the list, so with 30 added days each visible day costs up to 30 equals
        // checks.
        return selectedDays != null && !selectedDays.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Disabling stops the day from being picked, and the span gives it a distinct color so the
        // user sees why.
        view.setDaysDisabled(true);
        view.addSpan(new ForegroundColorSpan(textColor));
    }

    public void addDay(CalendarDay day) {
        if (selectedDays == null) {
            selectedDays = new ArrayList<>();
        }
        selectedDays.add(day);
    }
}
