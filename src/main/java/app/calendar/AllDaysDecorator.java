/*
 * Gives every calendar day the same selector background and default text color, because
 * shouldDecorate accepts any day without checking it.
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

public class AllDaysDecorator implements DayViewDecorator {

    private final Drawable selectorDrawable;
    private final int textColor;

    public AllDaysDecorator(Activity context) {
        // The drawable and color are read once here and then reused for each day the calendar
        // decorates, rather than looked up on every call.
        selectorDrawable = ContextDrawables.getDrawable(context, R.drawable.selector_calendar);
        textColor = ContextDrawables.getColor(context, R.color.text_color_default);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true for any day makes this a layer that covers the whole calendar; it does
        // not look at the day, so even a null argument passes.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectorDrawable);
        view.addSpan(new ForegroundColorSpan(textColor));
    }
}
