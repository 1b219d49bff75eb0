package analytics

/**
 * The analytics configuration.
 */
class AnalyticsConfig
