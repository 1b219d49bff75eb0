package velvitro.reader_kotlin.ui.challenges.views

import androidx.navigation.NavDirections

/**
 * Navigation actions out of the phone's challenges screen: the same detail action as the main
 * challenges screen's, by the card's ChallengeSection id.
 */
class ChallengesFragmentDirections private constructor() {
    companion object {
        fun toChallenge(typeChallengeCard: Int): NavDirections =
            ChallengesMainFragmentDirections.toDetailsChallenges(typeChallengeCard)
    }
}
