// Stand-in for MPAndroidChart's axis value formatters (com.github.mikephil.charting.formatter,
// not served by a registry).
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

/** The label of an axis value. */
fun interface IAxisValueFormatter {
    fun getFormattedValue(value: Float, axis: AxisBase): String
}

/** The value with the given number of decimals. */
class DefaultAxisValueFormatter(private val digits: Int) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String = "%.${digits}f".format(value)
}
