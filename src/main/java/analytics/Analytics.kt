package analytics

import app.model.RootStatus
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

    /** Records a tap on the named button or link. */
    fun sendClickEvent(event: String) = trackEvent(event)

    fun track(event: String) = trackEvent(event)

    fun logEvent(event: String) = trackEvent(event)

    /** Records how the device's root check came out. */
    fun trackRootStatus(status: RootStatus) = tracker.trackEvent("EVENT_ROOT_STATUS_$status")
}
