// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting, not served by a registry):
// only the members the app calls; it draws its first data set's bars on the axes' range.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

/** A bar chart: one bar an entry, its height the entry's y over the left axis' maximum. */
class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart(context, attrs) {

    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    private var noDataText = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setNoDataText(text: String) { noDataText = text }
    fun setDrawBarShadow(enabled: Boolean) = Unit
    fun setDrawValueAboveBar(enabled: Boolean) = Unit
    fun setGridBackgroundColor(color: Int) = Unit
    fun setMaxVisibleValueCount(count: Int) = Unit
    fun setPinchZoom(enabled: Boolean) = Unit
    fun setDrawGridBackground(enabled: Boolean) = Unit
    fun notifyDataSetChanged() = Unit

    override fun onDraw(canvas: Canvas) {
        val set = data?.getDataSetByIndex(0)
        val values = set?.values.orEmpty()
        if (values.isEmpty()) {
            paint.textSize = 14 * resources.displayMetrics.density
            canvas.drawText(noDataText, 0f, height / 2f, paint)
            return
        }
        paint.color = set!!.color
        val slot = width / values.size.toFloat()
        val max = axisLeft.mAxisMaximum.takeIf { it > 0 } ?: values.maxOf { it.y }.coerceAtLeast(1f)
        values.forEachIndexed { i, e ->
            val top = height * (1 - (e.y / max).coerceIn(0f, 1f))
            canvas.drawRect(i * slot + slot * 0.05f, top, (i + 1) * slot - slot * 0.05f, height.toFloat(), paint)
        }
    }
}
