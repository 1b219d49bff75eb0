/*
 * Builds the navigation requests that leave the gamification screen: one opens the rankings screen
 * with a center ranking, a platform ranking and a global flag, and one opens score details with a
 * global flag. Each request is a private NavDirections data class that pairs a navigation-graph
 * action id with a Bundle built from its fields whenever arguments is read. Callers get them only
 * through the companion's toRanking and toPoints.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R
import java.io.Serializable
import velvitro.reader_kotlin.ui.gamification.model.RankingUI

class GamificationFragmentDirections private constructor() {
  private data class ActionToRankings(
    public val rankingCenter: RankingUI,
    public val rankingPlatform: RankingUI,
    public val rankingTypeGlobal: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gamificationFragment_to_rankingsActivity

    /**
     * These keys form the contract with the rankings screen, which must read the same names.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage method is chosen at run time, and Parcelable is tried before Serializable.
        // RankingUI can be passed to putParcelable, as RankingFragment does, so this branch is the
        // one taken.
        if (Parcelable::class.java.isAssignableFrom(RankingUI::class.java)) {
          result.putParcelable("ranking_center", this.rankingCenter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RankingUI::class.java)) {
          result.putSerializable("ranking_center", this.rankingCenter as Serializable)
        } else {
          // Reached only if RankingUI is neither Parcelable nor Serializable; reading arguments
          // then throws instead of yielding a Bundle.
          throw UnsupportedOperationException(RankingUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same check repeats for the platform ranking under its own key.
        if (Parcelable::class.java.isAssignableFrom(RankingUI::class.java)) {
          result.putParcelable("ranking_platform", this.rankingPlatform as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RankingUI::class.java)) {
          result.putSerializable("ranking_platform", this.rankingPlatform as Serializable)
        } else {
          throw UnsupportedOperationException(RankingUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("ranking_type_global", this.rankingTypeGlobal)
        return result
      }

    public override fun toString(): String =
        "ActionGamificationFragmentToRankingsActivity(rankingCenter=" + rankingCenter +
            ", rankingPlatform=" + rankingPlatform + ", rankingTypeGlobal=" + rankingTypeGlobal + ")"
  }

  /**
   * Defaults to true, so toPoints() with no argument opens the global details.
   */
  private data class ActionToScoreDetails(
    public val isGlobal: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gamificationFragment_to_scoreDetailsActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The score details screen must read exactly this key, which differs in style from the
        // rankings keys.
        result.putBoolean("SCORE_DETAILS_IS_GLOBAL", this.isGlobal)
        return result
      }

    public override fun toString(): String =
        "ActionGamificationFragmentToScoreDetailsActivity(SCOREDETAILSISGLOBAL=" + isGlobal + ")"
  }

  /**
   * The factories return the NavDirections interface, so the private request classes stay hidden
   * from callers.
   */
  public companion object {
    public fun toRanking(
      centerRanking: RankingUI,
      platformRanking: RankingUI,
      isGlobal: Boolean
    ): NavDirections = ActionToRankings(centerRanking, platformRanking, isGlobal)

    public fun toPoints(isGlobal: Boolean = true): NavDirections =
        ActionToScoreDetails(isGlobal)
  }
}
