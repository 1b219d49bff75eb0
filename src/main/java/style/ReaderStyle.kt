package style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.loans.Annotation
import themes.ReadingTheme
import toc.Chapter

/**
 * The reader's look for its popups and panels (the theme's colours), what its side panel lists (the
 * contents, the bookmarks or the notes) and where a choice there goes.
 */
interface ReaderStyle {

    fun chapters(): List<Chapter>

    fun annotations(bookmarks: Boolean): List<Annotation>

    fun onChapterSelected(chapter: Chapter)

    fun onAnnotationSelected(annotation: Annotation)

    fun getReadingTheme(): ReadingTheme

    /** A background in the theme's colour; rounded gives it round corners, pressed a darker shade. */
    fun createBackground(context: Context, pressed: Boolean, rounded: Boolean): Drawable = GradientDrawable().apply {
        setColor(if (pressed) Color.LTGRAY else Color.parseColor(getReadingTheme().background))
        cornerRadius = if (rounded) 16 * context.resources.displayMetrics.density else 0f
    }
}
