/*
 * Builds the navigation action from the user-list detail screen into the record graph and packs
 * its values into a Bundle under fixed string keys. The outer class has a private constructor, so
 * callers go through ActionFactory.newAction. That returns a private data class whose arguments
 * getter builds a new Bundle on every read.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

class UserListDetailFragmentDirections private constructor() {
    private data class ActionUserListDetailFragmentToRecordNavGraph(
      val bundleRecordId: String?,
      val bundleRegisterVisit: String?,
      val bundleRecordRssChild: Array<UserListItemUi>?,
      val bundleRecord: Record?,
      val bundleRecordIsEpub: Boolean,
      val bundleAutoOpen: Boolean,
      val bundleRecordRss: RecordRssUI?
    ) : NavDirections {
        override val actionId: Int = R.id.action_userListDetailFragment_to_record_nav_graph

        override val arguments: Bundle
          get() {
            val result = Bundle()
            // Record is stored as Parcelable if its class implements Parcelable, otherwise as
            // Serializable; if it implements neither, the key is left out. A null record is stored
            // as a null value under the key.
            if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
              result.putParcelable("bundle_record", this.bundleRecord)
            } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
              result.putSerializable("bundle_record", this.bundleRecord as Serializable?)
            }
            result.putString("bundle_record_id", this.bundleRecordId)
            result.putString("bundle_register_visit", this.bundleRegisterVisit)
            result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
            result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
            // putParcelableArray accepts this array only because UserListItemUi is Parcelable; a
            // null array is stored as null.
            result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild)
            if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
              result.putParcelable("bundle_record_rss", this.bundleRecordRss)
            } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
              result.putSerializable("bundle_record_rss", this.bundleRecordRss as Serializable?)
            }
            return result
          }
    }

    companion object ActionFactory {
        /**
         * Only the first three values are required; the record and RSS item default to null and
         * both flags default to false.
         */
        public fun newAction(
          bundleRecordId: String?,
          bundleRegisterVisit: String?,
          bundleRecordRssChild: Array<UserListItemUi>?,
          bundleRecord: Record? = null,
          bundleRecordIsEpub: Boolean = false,
          bundleAutoOpen: Boolean = false,
          bundleRecordRss: RecordRssUI? = null
        ): NavDirections =
            ActionUserListDetailFragmentToRecordNavGraph(bundleRecordId, bundleRegisterVisit,
              bundleRecordRssChild, bundleRecord, bundleRecordIsEpub, bundleAutoOpen,
              bundleRecordRss)
    }
}
