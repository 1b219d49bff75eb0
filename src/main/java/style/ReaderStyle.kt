package style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import themes.ReadingTheme

/**
 * The reader's look for its popups and panels (the theme's colours), and where a panel's choices go.
 */
interface ReaderStyle {

    fun getReadingTheme(): ReadingTheme

    /** A background in the theme's colour; rounded gives it round corners, pressed a darker shade. */
    fun createBackground(context: Context, pressed: Boolean, rounded: Boolean): Drawable = GradientDrawable().apply {
        setColor(if (pressed) Color.LTGRAY else Color.parseColor(getReadingTheme().background))
        cornerRadius = if (rounded) 16 * context.resources.displayMetrics.density else 0f
    }
}
