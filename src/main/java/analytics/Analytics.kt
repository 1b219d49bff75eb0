package analytics

import tracking.Tracker

/**
 * The app's usage analytics: the tracker the app was built with (Matomo, or none) and its
 * configuration.
 */
class Analytics(
    private val tracker: Tracker,
    private val config: AnalyticsConfig
) {
    /** Records a usage event by its name. */
    fun trackEvent(event: String) = tracker.trackEvent(event)
}
