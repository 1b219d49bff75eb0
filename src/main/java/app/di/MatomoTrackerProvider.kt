/*
 * Assembles the Analytics object for Koin by choosing a tracker from the matomoURl string resource
 * and pairing it with the AnalyticsConfig from the same scope. Each call reads the resource again,
 * so the choice follows the current resource value.
 */
package app.di

import analytics.AnalyticsConfig
import es.velvitro.secdigilib.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics.Analytics
import tracking.DisabledTracker
import tracking.MatomoTracker
import tracking.Tracker

internal object MatomoTrackerProvider : (Scope, ParametersHolder) -> Analytics {
    override fun invoke(scope: Scope, params: ParametersHolder): Analytics {
        val trackerUrl = scope.androidApplication().getString(R.string.matomoURl)
        // Matomo tracking is only used when a tracker URL is configured
        val tracker = if (trackerUrl.isNotEmpty()) {
            // Both branches look up the definition keyed by the concrete tracker class and use the
            // result through the Tracker type.
            scope.get<Tracker>(MatomoTracker::class, null, null)
        } else {
            scope.get<Tracker>(DisabledTracker::class, null, null)
        }
        // The AnalyticsConfig comes from the scope, so it is whatever that definition supplies,
        // such as NoArgComponentProvider's fresh instance.
        return Analytics(tracker, scope.get<AnalyticsConfig>(AnalyticsConfig::class, null, null))
    }
}
