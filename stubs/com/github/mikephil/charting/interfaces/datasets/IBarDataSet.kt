// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting, not served by a
// registry): a series of bars.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.BarEntry

/** A series of bars in one colour. */
interface IBarDataSet {
    val color: Int
    fun getEntries(): List<BarEntry>
}
