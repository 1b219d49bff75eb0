/*
 * Builds the two navigation actions leaving the challenges tablet screen: one goes to search
 * results and one goes into the record graph. Each companion function wraps its arguments in a
 * private data class. That class's arguments getter builds a fresh Bundle on every read, under
 * fixed keys that the destinations must share.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R
import java.io.Serializable
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

class ChallengesTabletFragmentDirections private constructor() {
  private data class ActionChallengesTabletFragmentToSearchResultFragment(
    val searchValueSubject: String?,
    val searchValueType: String?,
    val searchValueListas: SearchResultUi?,
    val preferenceId: String = "null",
    val searchValueRecordsId: String? = "null",
  ) : NavDirections {
    override val actionId: Int = R.id.action_challengesTabletFragment_to_searchResultFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // preferenceId and searchValueRecordsId default to the four-letter text "null", not a null
        // reference, so an omitted value still reaches the Bundle as that string.
        result.putString("preference_id", this.preferenceId)
        result.putString("search_value_records_id", this.searchValueRecordsId)
        result.putString("search_value_subject", this.searchValueSubject)
        result.putString("search_value_type", this.searchValueType)
        // The class is checked at run time to pick the Bundle call; a null searchValueListas is
        // still stored under the key.
        if (Parcelable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putParcelable("search_value_listas", this.searchValueListas as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putSerializable("search_value_listas",
              this.searchValueListas as Serializable?)
        } else {
          // Reached only if SearchResultUi is neither Parcelable nor Serializable, and then on
          // every read of arguments.
          throw UnsupportedOperationException(SearchResultUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionChallengesTabletFragmentToRecordNavGraph(
    val bundleRecordId: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_challengesTabletFragment_to_record_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null id is stored as null; this action has no default for it.
        result.putString("bundle_record_id", this.bundleRecordId)
        return result
      }
  }

  companion object {
    fun toSearchResultFragment(
      searchValueSubject: String?,
      searchValueType: String?,
      searchValueListas: SearchResultUi?,
      preferenceId: String = "null",
      searchValueRecordsId: String? = "null",
    ): NavDirections = ActionChallengesTabletFragmentToSearchResultFragment(searchValueSubject,
        searchValueType, searchValueListas, preferenceId, searchValueRecordsId)

    fun toRecordNavGraph(bundleRecordId: String?): NavDirections =
        ActionChallengesTabletFragmentToRecordNavGraph(bundleRecordId)
  }
}
