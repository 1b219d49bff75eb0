/*
 * Renders a CircleProgressBar into a real bitmap to check that it measures as a square and draws
 * its progress arc clockwise from 12 o'clock over a fainter full ring.
 */
package velvitro.reader.utils.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes Robolectric rasterize Canvas drawing, so getPixel returns the drawn
 * colours.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CircleProgressBarTest {

    @Test
    fun measuresSquareAndDrawsTheProgressArcClockwiseFromTwelve() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val bar = CircleProgressBar(context, null)
        bar.color = Color.RED
        bar.strokeWidth = 10f
        bar.progress = 25f

        bar.measure(
            MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
        )
        // Given exactly 200 by 100, the bar takes the smaller side for both dimensions, 100 by
        // 100.
        assertEquals(100, bar.measuredWidth)
        assertEquals(100, bar.measuredHeight)
        bar.layout(0, 0, 100, 100)

        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        bar.draw(Canvas(bitmap))

        // a quarter turn from 12 o'clock: the top and the right of the ring are full red ...
        assertEquals(255, Color.alpha(bitmap.getPixel(60, 5)))
        // Each probe lies about 45 px from the centre (50,50), inside the 10 px ring; progress 25
        // covers the quarter from (50,5) to (95,50).
        assertEquals(255, Color.alpha(bitmap.getPixel(95, 45)))
        // ... the bottom and the left only show the 30% background ring
        assertEquals(77, Color.alpha(bitmap.getPixel(50, 95)))
        // 77 is 30% of 255 (76.5), rounded up.
        assertEquals(77, Color.alpha(bitmap.getPixel(5, 50)))
    }
}
