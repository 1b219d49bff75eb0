/*
 * Answers every colour from the ReadingTheme it was built with: background from its background;
 * text, title and icon from its text colour; links one fixed colour.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import themes.ReadingTheme

/**
 * A panel's colours ("#RRGGBB") after the reader's theme.
 */
class ThemeConfig(private val theme: ReadingTheme) {
    fun getBackgroundColor(context: Context): String = theme.background
    /**
     * Same colour as a drawable; parseColor reads the theme's "#RRGGBB" string.
     */
    fun getBackground(context: Context): Drawable = ColorDrawable(Color.parseColor(theme.background))
    fun getTextColor(context: Context): String = theme.text
    fun getTitleColor(context: Context): String = theme.text
    fun getIconColor(context: Context): String = theme.text
    fun getLinkColor(context: Context): String = LINK

    private companion object {
        const val LINK = "#1565C0"
    }
}
