package tracking

/**
 * Stand-in for the tracker on the Matomo Android SDK (an outside analytics service; no registry
 * serves the SDK). It sends nothing anywhere.
 */
class MatomoTracker : Tracker {
    override fun trackEvent(event: String) {}
}
