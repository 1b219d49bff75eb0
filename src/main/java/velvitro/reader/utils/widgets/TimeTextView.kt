package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text showing a time read, given in seconds, as hours and minutes ("2 h 05 min"). */
class TimeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setTimeRead(seconds: Long) {
        text = "%d h %02d min".format(seconds / 3600, seconds % 3600 / 60)
    }
}
