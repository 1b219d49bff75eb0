package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.commit
import app.dialog.BaseActivity
import com.google.android.material.tabs.TabLayout
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.gamification.model.RankingUI

/**
 * The rankings of a period (this month, or overall with ranking_type_global), as the resume
 * ranking opens them (GamificationFragmentDirections.toRanking): the tab of the patron's centre
 * (ranking_center), first, and that of the whole platform (ranking_platform), each a
 * RankingFragment.
 */
class RankingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rankings)
        findViewById<TextView>(R.id.rankingsTitle).setText(
            if (intent.getBooleanExtra("ranking_type_global", false)) R.string.RANKING_OVERALL_SEE else R.string.RANKING_MONTH_SEE
        )
        val rankings = listOf("ranking_center", "ranking_platform").map { intent.getParcelableExtra<RankingUI>(it)!! }
        val tabs = findViewById<TabLayout>(R.id.rankingsTabs)
        listOf(R.string.RANKING_CENTRE, R.string.RANKING_PLATFORM).forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(rankings[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        if (savedInstanceState == null) show(rankings[0])
    }

    private fun show(ranking: RankingUI) =
        supportFragmentManager.commit { replace(R.id.rankingsContainer, RankingFragment.newInstance(ranking)) }
}
