package velvitro.reader_kotlin.ui.catalog.views

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R

/** The places the catalogue opens: a title's detail and a list. */
object RecordDetailFragmentDirections {

    /**
     * The title's detail; registerVisit is the screen it is opened from, record and recordRss the
     * title (or issue) when the caller already has it, autoOpen opens its content at once.
     */
    fun actionToRecordDetail(
        recordId: String,
        registerVisit: String,
        record: Parcelable?,
        recordRss: Parcelable?,
        isEpub: Boolean,
        autoOpen: Boolean
    ): NavDirections = Directions(
        R.id.action_global_record_nav_graph,
        bundleOf(
            "bundle_record_id" to recordId, "bundle_register_visit" to registerVisit, "bundle_record" to record,
            "bundle_record_rss" to recordRss, "bundle_record_is_epub" to isEpub, "bundle_auto_open" to autoOpen
        )
    )

    fun actionToList(listId: Int): NavDirections = Directions(R.id.action_global_userList, bundleOf("key_arg_list_id" to listId))

    internal data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
