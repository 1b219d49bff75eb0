/*
 * Builds the two navigation actions that leave the user-lists screen: one into the record graph
 * and one to the search result screen. Each action is a private data class. Its actionId names the
 * destination, and its arguments getter writes its fields into a new Bundle on every read. The
 * outer class has a private constructor, so callers reach the actions only through the
 * ActionFactory companion.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

class UserListsFragmentDirections private constructor() {
  /**
   * The generated equals compares the Array field by reference, so two actions whose arrays hold
   * equal items are still unequal.
   */
  private data class ActionUserListsFragmentToRecordNavGraph(
    val bundleRecordId: String?,
    val bundleRegisterVisit: String?,
    val bundleRecordRssChild: Array<UserListItemUi>?,
    val bundleRecord: Record?,
    val bundleRecordIsEpub: Boolean,
    val bundleAutoOpen: Boolean,
    val bundleRecordRss: RecordRssUI?
  ) : NavDirections {
    override val actionId: Int = R.id.action_userListsFragment_to_record_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, then Serializable; the key is omitted when Record implements
        // neither, and a null record is stored as null.
        if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
          result.putParcelable("bundle_record", this.bundleRecord)
        } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
          result.putSerializable("bundle_record", this.bundleRecord as Serializable?)
        }
        result.putString("bundle_record_id", this.bundleRecordId)
        result.putString("bundle_register_visit", this.bundleRegisterVisit)
        result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
        result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
        // This compiles only because UserListItemUi is Parcelable; a null array is stored as null
        // under the key.
        result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild)
        if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
          result.putParcelable("bundle_record_rss", this.bundleRecordRss)
        } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
          result.putSerializable("bundle_record_rss", this.bundleRecordRss as Serializable?)
        }
        return result
      }
  }

  private data class ActionUserListsFragmentToSearchResultFragment(
    val searchValueSubject: String?,
    val searchValueType: String?,
    val searchValueListas: SearchResultUi?,
    val preferenceId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_userListsFragment_to_searchResultFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // preferenceId is the only non-null field; the two strings and the search value may each
        // be stored as null.
        result.putString("preference_id", this.preferenceId)
        result.putString("search_value_subject", this.searchValueSubject)
        result.putString("search_value_type", this.searchValueType)
        // Unlike the record action, a SearchResultUi type that is neither Parcelable nor
        // Serializable throws here, when arguments is read, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putParcelable("search_value_listas", this.searchValueListas)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putSerializable("search_value_listas", this.searchValueListas as Serializable?)
        } else {
          throw UnsupportedOperationException(SearchResultUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object ActionFactory {
    /**
     * Defaults are a null record and RSS item and both flags false; newActionWithDefaults calls
     * this without an RSS item, so bundleRecordRss is always null on that path.
     */
    public fun newAction(
      bundleRecordId: String?,
      bundleRegisterVisit: String?,
      bundleRecordRssChild: Array<UserListItemUi>?,
      bundleRecord: Record? = null,
      bundleRecordIsEpub: Boolean = false,
      bundleAutoOpen: Boolean = false,
      bundleRecordRss: RecordRssUI? = null
    ): NavDirections = ActionUserListsFragmentToRecordNavGraph(bundleRecordId, bundleRegisterVisit,
        bundleRecordRssChild, bundleRecord, bundleRecordIsEpub, bundleAutoOpen, bundleRecordRss)

    /** newAction with its defaults named: the title's place without an RSS issue. */
    public fun newActionWithDefaults(
      bundleRecordId: String?,
      bundleRegisterVisit: String?,
      bundleRecordRssChild: Array<UserListItemUi>?,
      bundleRecord: Record?,
      bundleRecordIsEpub: Boolean,
      bundleAutoOpen: Boolean
    ): NavDirections = newAction(bundleRecordId, bundleRegisterVisit, bundleRecordRssChild, bundleRecord, bundleRecordIsEpub,
        bundleAutoOpen)

    /**
     * Nothing is checked here, so a SearchResultUi type that cannot be stored only fails once
     * arguments is read.
     */
    public fun newSearchResultAction(
      searchValueSubject: String?,
      searchValueType: String?,
      searchValueListas: SearchResultUi?,
      preferenceId: String
    ): NavDirections =
        ActionUserListsFragmentToSearchResultFragment(searchValueSubject, searchValueType,
            searchValueListas, preferenceId)
  }
}
