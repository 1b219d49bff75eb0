package app.data

import app.config.Configuration2

/**
 * Which counters of a title's copies and use the library shows (all of them before its
 * configuration is loaded).
 */
class RecordCounters(private val configuration: Configuration2?) {
    fun showTotalCopies(): Boolean = configuration?.showCopies ?: true
    fun showAvailableCopies(): Boolean = configuration?.showAvailableCopies ?: true
    fun showCheckouts(): Boolean = configuration?.showTotalCheckouts ?: true
    fun showVisits(): Boolean = configuration?.showResourceTotalViews ?: true
}
