/*
 * Lists the history of finished career plans from the activity-scoped CareerPlanViewModel's
 * careerPlanState, and opens links tapped in an entry through an external browser intent. Each
 * emitted state refreshes the adapter and decides whether the title is visible.
 */
package velvitro.reader_kotlin.ui.careerplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CompletedCareerPlansBinding
import skills.HistoryAdapter
import app.dialog.BaseFragment
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import extensions.setVisible
import utils.StringUtils

class CompletedCareerPlanFragment : BaseFragment() {

    /**
     * Resolved through Koin at activity scope, so this is the same instance the current plan
     * fragment uses in the same activity.
     */
    private val viewModel: CareerPlanViewModel by activityViewModel()

    private lateinit var binding: CompletedCareerPlansBinding

    private lateinit var historyAdapter: HistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CompletedCareerPlansBinding.inflate(inflater)
        historyAdapter = HistoryAdapter()
        historyAdapter.setOnLinkClick {
            OpenExternalBrowserIntent(it).launch()
        }
        binding.completedCareerPlanRv.adapter = historyAdapter
        // Uses a vertical list when StringUtils.isTablet() is false, otherwise a grid of two
        // columns.
        binding.completedCareerPlanRv.layoutManager = if (!StringUtils.isTablet()) LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) else GridLayoutManager(requireContext(), 2)
        // Collection pauses while the fragment's view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.careerPlanState.collect {
                // An empty history skips setHistory, so the adapter keeps whatever list it last
                // received.
                if (it.history.isNotEmpty()) {
                    historyAdapter.setHistory(it.history)
                }

                // The title is only shown while no plan is in progress
                binding.title.setVisible(it.currentPlan == null)
            }
        }

        return binding.root
    }
}
