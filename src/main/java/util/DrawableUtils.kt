/*
 * Loads a drawable resource and renders it to a bitmap.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * The app's drawables as bitmaps.
 */
object DrawableUtils {
    /**
     * Throws NullPointerException when ContextCompat returns null.
     */
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Bitmap = ContextCompat.getDrawable(context, id)!!.toBitmap()
}
