/*
 * Shows the score breakdown from ScoreDetailsViewModel: it reads the period from the intent,
 * titles the screen and starts collecting state before asking for the data. Each state rebuilds
 * the activity rows and sets the total text, which shows a failure message, stays blank while
 * loading or shows the sum.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseActivity
import domain.ActivityItem
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel

/**
 * How the patron scored the points of this month, or of all time with SCORE_DETAILS_IS_GLOBAL
 * (GamificationFragmentDirections.toPoints): a row for each activity and the total.
 */
class ScoreDetailsActivity : BaseActivity() {

    private val viewModel by viewModel<ScoreDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_details)
        // When the extra is missing, the default is true, which means all time.
        val isGlobal = intent.getBooleanExtra("SCORE_DETAILS_IS_GLOBAL", true)
        findViewById<TextView>(R.id.scoreTitle).setText(if (isGlobal) R.string.RANKING_OVERALL_POINTS else R.string.RANKING_MONTH_POINTS)
        val rows = findViewById<LinearLayout>(R.id.scoreRows)
        val total = findViewById<TextView>(R.id.scoreTotal)
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                rows.removeAllViews()
                state.items.forEach { item ->
                    rows.addView(TextView(this@ScoreDetailsActivity).apply {
                        // Every item type must have an entry in ACTIVITY_NAMES, since getValue
                        // throws for a missing key.
                        text = getString(R.string.SCORE_ROW, getString(ACTIVITY_NAMES.getValue(item.type)), item.amount, item.value, item.subtotal)
                    })
                }
                // failed is checked before loading; the failure state already has loading false.
                total.text = when {
                    state.failed -> getString(R.string.SCORE_FAILED)
                    state.loading -> ""
                    else -> getString(R.string.SCORE_TOTAL, state.total)
                }
            }
        }
        // Called after the collector starts, but a StateFlow hands it the latest state either way.
        viewModel.loadData(isGlobal)
    }

    private companion object {
        /**
         * Maps each activity type to its row label.
         */
        val ACTIVITY_NAMES = mapOf(
            ActivityItem.Type.CHECKOUTS to R.string.SCORE_CHECKOUTS,
            ActivityItem.Type.RATINGS to R.string.SCORE_RATINGS,
            ActivityItem.Type.CONSUMED to R.string.SCORE_CONSUMED,
            ActivityItem.Type.COMMENTS to R.string.SCORE_COMMENTS
        )
    }
}
