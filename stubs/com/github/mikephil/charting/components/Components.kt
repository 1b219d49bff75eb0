// Stand-in for MPAndroidChart's chart parts (com.github.mikephil.charting.components, not served
// by a registry): the description, axes and legend with only the settings the app makes.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.IAxisValueFormatter

/** The chart's description text, shown or not. */
class Description { var isEnabled = true }

/** What every axis and the legend hold: their text's colour and size. */
open class ComponentBase {
    var textColor = 0
    fun setTextSize(size: Float) = Unit
}

/** An axis: its range, labels and their formatter. */
open class AxisBase : ComponentBase() {
    @JvmField var mAxisMaximum = 0f
    var valueFormatter: IAxisValueFormatter? = null
    fun setDrawGridLines(enabled: Boolean) = Unit
    fun setGranularity(granularity: Float) = Unit
    fun setLabelCount(count: Int) = Unit
    fun setLabelCount(count: Int, force: Boolean) = Unit
    fun setAxisMinimum(min: Float) = Unit
    fun setAxisMaximum(max: Float) { mAxisMaximum = max }
}

/** The horizontal axis. */
class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }
    var position = XAxisPosition.TOP
}

/** A vertical axis. */
class YAxis : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }
    fun setPosition(position: YAxisLabelPosition) = Unit
    fun setSpaceTop(percent: Float) = Unit
}

/** The legend: where it stands and how its entries look. */
class Legend : ComponentBase() {
    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    enum class LegendOrientation { HORIZONTAL, VERTICAL }
    enum class LegendForm { NONE, SQUARE }
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var orientation = LegendOrientation.HORIZONTAL
    var form = LegendForm.SQUARE
    fun setDrawInside(inside: Boolean) = Unit
    fun setFormSize(size: Float) = Unit
    fun setXEntrySpace(space: Float) = Unit
}
