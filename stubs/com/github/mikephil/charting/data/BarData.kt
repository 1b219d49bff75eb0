// Stand-in for MPAndroidChart's bar data (com.github.mikephil.charting.data, not served by a
// registry): entries, data sets and the chart's data with only the members the app calls.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/** One bar: its place x and its height y. */
class BarEntry(val x: Float, val y: Float)

/** A labelled series of bars in one colour. */
class BarDataSet(var values: List<BarEntry>, val label: String) : IBarDataSet {
    override var color = 0
        private set
    override fun getEntries(): List<BarEntry> = values
    fun setColor(color: Int) { this.color = color }
    fun setDrawIcons(enabled: Boolean) = Unit
    fun clear() { values = emptyList() }
}

/** The data sets a bar chart draws. */
class BarData(private val dataSets: List<IBarDataSet>) {
    fun getDataSetCount(): Int = dataSets.size
    fun getDataSetByIndex(index: Int): BarDataSet? = dataSets.getOrNull(index) as? BarDataSet
    fun notifyDataChanged() = Unit
    fun setValueTextSize(size: Float) = Unit
    fun setBarWidth(width: Float) = Unit
}
