/*
 * Builds the navigation action from the challenges main screen to the challenge details, carrying
 * a single int argument in a Bundle.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R

class ChallengesMainFragmentDirections private constructor() {

    private data class ActionChallengesMainFragmentToDetailsChallenges(
        val typeChallengeCard: Int = 0,
    ) : NavDirections {
        override val actionId: Int = R.id.action_challengesMainFragment_to_detailsChallenges

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the argument name the details destination reads; with the
                // default 0, the Bundle holds 0.
                result.putInt("type_challenge_card", this.typeChallengeCard)
                return result
            }
    }

    companion object {

        fun toDetailsChallenges(typeChallengeCard: Int = 0): NavDirections =
            ActionChallengesMainFragmentToDetailsChallenges(
                typeChallengeCard = typeChallengeCard,
            )

    }
}
