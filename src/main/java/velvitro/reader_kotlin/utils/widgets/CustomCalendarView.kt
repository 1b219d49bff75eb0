package velvitro.reader_kotlin.utils.widgets

import android.content.Context
import android.util.AttributeSet
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/** The calendar of a title's issues: a month calendar whose days the screen decorates. */
class CustomCalendarView(context: Context, attrs: AttributeSet?) : MaterialCalendarView(context, attrs)
