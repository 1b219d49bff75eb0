/*
 * Sets the screen title, inflates the layout and places the resume ranking and the badges as child
 * fragments in their two containers.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.dialog.BaseFragment
import es.velvitro.secdigilib.R
import utils.StringUtils

/**
 * The gamification screen of the menu: the patron's place in the rankings, then the patron's badges.
 */
class GamificationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        applyTitle(getString(R.string.GAMIFICATION_SECTION_TITLE), !StringUtils.isTablet())
        return inflater.inflate(R.layout.fragment_gamification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores both children, so replacing them again
        // would build new ones.
        if (savedInstanceState == null) childFragmentManager.commit {
            replace(R.id.ranking_container, ResumeRankingFragment.newInstance())
            replace(R.id.badges_container, BadgesFragment.create())
        }
    }
}
