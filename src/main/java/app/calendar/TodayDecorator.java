/*
 * Styles the current date with the default selector drawable and text color. The date is captured
 * when the decorator is built and is also recomputed on every check.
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

public class TodayDecorator implements DayViewDecorator {

    private final Drawable selectorDrawable;
    /**
     * Fixed at construction time and never refreshed.
     */
    private final CalendarDay today;
    private final int textColor;

    public TodayDecorator(Activity context) {
        selectorDrawable = ContextDrawables.getDrawable(context, R.drawable.selector_calendar);
        today = CalendarDay.today();
        textColor = ContextDrawables.getColor(context, R.color.text_color_default);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The day must equal both the stored date and the date at this moment. If the app is built
        // on day D and still running on D+1, the two differ, so no day is decorated at all.
        return day.equals(today) && day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectorDrawable);
        view.addSpan(new ForegroundColorSpan(textColor));
    }
}
