/*
 * Builds the navigation actions leaving the challenge details screen, to search results and into
 * the record graph. Each companion function returns a private data class that builds a fresh
 * Bundle under fixed keys whenever its arguments are read.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R
import java.io.Serializable
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

class DetailsChallengeFragmentDirections private constructor() {
  private data class ActionDetailsChallengesFragmentToSearchResultFragment(
    val searchValueSubject: String?,
    val searchValueType: String?,
    val searchValueListas: SearchResultUi?,
    val preferenceId: String = "null",
    val searchValueRecordsId: String? = "null",
  ) : NavDirections {
    /**
     * The action id, not the class name, decides which graph edge the NavController follows.
     */
    override val actionId: Int = R.id.action_detailsChallengesFragment_to_searchResultFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // preference_id and search_value_records_id are written even when the caller left them at
        // their defaults.
        result.putString("preference_id", this.preferenceId)
        result.putString("search_value_records_id", this.searchValueRecordsId)
        result.putString("search_value_subject", this.searchValueSubject)
        result.putString("search_value_type", this.searchValueType)
        // SearchResultUi's type is tested at run time; the third branch throws on every read of
        // arguments.
        if (Parcelable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putParcelable("search_value_listas", this.searchValueListas as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putSerializable("search_value_listas", this.searchValueListas as Serializable?)
        } else {
          throw UnsupportedOperationException(SearchResultUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionDetailsChallengeFragmentToRecordNavGraph(
    val bundleRecordId: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_detailsChallengeFragment_to_record_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bundle_record_id", this.bundleRecordId)
        return result
      }
  }

  /**
   * The second toSearchResultFragment forwards to the first. For titleParam "x" and bundleFlag
   * "y", the Bundle holds subject "x", type "y", a null search_value_listas and preference_id
   * "null" from the default. Its search_value_records_id is set to contentId, which is null when
   * omitted rather than the "null" text.
   */
  companion object {
    fun toSearchResultFragment(
      searchValueSubject: String?,
      searchValueType: String?,
      searchValueListas: SearchResultUi?,
      preferenceId: String = "null",
      searchValueRecordsId: String? = "null",
    ): NavDirections = ActionDetailsChallengesFragmentToSearchResultFragment(searchValueSubject,
        searchValueType, searchValueListas, preferenceId, searchValueRecordsId)

    fun toRecordNavGraph(bundleRecordId: String?): NavDirections =
        ActionDetailsChallengeFragmentToRecordNavGraph(bundleRecordId)

    /**
     * The search as the challenge's detail asks for it: the words of titleParam (as the subject),
     * or the titles of contentId (their ids comma-joined); bundleFlag is the search's type.
     */
    fun toSearchResultFragment(
      bookId: String?,
      challengeId: String?,
      titleParam: String?,
      bundleFlag: String,
      contentId: String? = null,
    ): NavDirections = toSearchResultFragment(titleParam, bundleFlag, null, searchValueRecordsId = contentId)
  }
}
