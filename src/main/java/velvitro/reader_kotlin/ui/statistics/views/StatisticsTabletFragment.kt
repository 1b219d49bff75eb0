package velvitro.reader_kotlin.ui.statistics.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commitNow
import app.dialog.BaseFragment
import es.velvitro.secdigilib.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import statistics.StatisticsFragment
import statistics.StatisticsListener
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.describe

/**
 * The statistics screen (STATISTICS in the side menu and on the More screen): it holds the totals
 * (StatisticsFragment), hands them the patron's latest use of each kind of resource and, when their
 * share image asks to show all, shares that use through the system's chooser.
 */
class StatisticsTabletFragment : BaseFragment(), StatisticsListener {

    private val viewModel: StatisticsLatestUseViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.statisticsTotals }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val totals = childFragmentManager.findFragmentById(R.id.statisticsTotals) as? StatisticsFragment
            ?: StatisticsFragment.create().also { childFragmentManager.commitNow { add(R.id.statisticsTotals, it) } }
        totals.setListener(this)
        // The totals' view is made before this view starts, which is when the use is handed over.
        viewModel.usageList.observe(viewLifecycleOwner) { totals.setUsageList(it) }
    }

    override fun onShowAll() {
        val text = viewModel.usageList.value.orEmpty().joinToString("\n") { it.describe(requireContext()) }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, getString(R.string.STATS_SHARE)))
    }
}
