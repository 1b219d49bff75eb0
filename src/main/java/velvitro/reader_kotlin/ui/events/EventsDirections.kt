package velvitro.reader_kotlin.ui.events

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.catalog.views.RecordDetailFragmentDirections

/** The places the events' screen opens: the settings (for notifications) and an event's detail. */
object EventsDirections {

    fun actionEventsToPermissions(fromEvents: Boolean): NavDirections =
        RecordDetailFragmentDirections.Directions(R.id.settings_nav_graph, bundleOf("fromEvents" to fromEvents))

    /** The event's detail in the catalogue (eventId is its record), opened from the screen named by from. */
    fun actionEventsToDetail(record: Parcelable?, recordRss: Parcelable?, eventId: String, from: String, fromEvents: Boolean): NavDirections =
        RecordDetailFragmentDirections.Directions(
            R.id.action_global_record_nav_graph,
            bundleOf(
                "bundle_record" to record, "bundle_record_rss" to recordRss, "bundle_record_id" to eventId,
                "bundle_register_visit" to from, "fromEvents" to fromEvents
            )
        )
}
