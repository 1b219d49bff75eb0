package tracking

/**
 * Where the app's usage events go.
 */
interface Tracker {
    fun trackEvent(event: String)
}
