/*
 * Builds the points screen from the view model's state: the title, the subtitle and one plain text
 * row per activity, redrawn on each new state.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseActivity
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel

/** How points are scored, as the library tells it: its title, subtitle and a row for each activity. */
class PointsMoreInformationActivity : BaseActivity() {

    private val viewModel by viewModel<PointsMoreInformationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_information)
        val rows = findViewById<LinearLayout>(R.id.pointsRows)
        // The collection runs in lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                findViewById<TextView>(R.id.pointsTitle).text = state.title
                findViewById<TextView>(R.id.pointsSubtitle).text = state.subtitle
                // Old rows are cleared first, so each state replaces the list instead of adding to
                // it.
                rows.removeAllViews()
                state.activities.forEach { rows.addView(TextView(this@PointsMoreInformationActivity).apply { text = it }) }
            }
        }
    }
}
