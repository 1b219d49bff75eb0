package tracking

/**
 * The tracker of an app built without a tracker URL: it keeps and sends nothing.
 */
class DisabledTracker : Tracker {
    override fun trackEvent(event: String) {}
}
