/*
 * Highlights the single day last passed to setSelectedDay, with a one-day selector drawable and
 * its own text color. Before any selection, or after setSelectedDay(null), no day matches.
 */
package app.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import compat.ContextDrawables;

import es.velvitro.secdigilib.R;

public class SelectedDayDecorator implements DayViewDecorator {

    private final Drawable selectorDrawable;
    /**
     * Mutable and replaced on each setSelectedDay call. Null means nothing is highlighted.
     */
    private CalendarDay selectedDay;
    private final int textColor;

    public SelectedDayDecorator(Activity context) {
        selectorDrawable = ContextDrawables.getDrawable(context, R.drawable.selector_calendar_one_day);
        textColor = ContextDrawables.getColor(context, R.color.color_04);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // day.equals(null) is false, so a null selection decorates nothing. The calendar's day
        // argument itself must not be null.
        return day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectorDrawable);
        view.addSpan(new ForegroundColorSpan(textColor));
    }

    /**
     * Overwrites any earlier choice, so at most one day matches at a time.
     */
    public void setSelectedDay(CalendarDay day) {
        this.selectedDay = day;
    }
}
