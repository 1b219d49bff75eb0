/*
 * Shows the user's monthly and global ranking summaries in two frames and routes taps on them to
 * analytics and navigation. onCreateView inflates the view, starts collecting the view model's
 * state to toggle a loader, and binds position, total users and score from the view model into
 * both frames. onViewCreated then asks the view model to load the ranking and wires the click
 * handlers. The load repeats whenever the fragment is shown again after being hidden.
 */
package velvitro.reader_kotlin.ui.gamification.views

import adapters.bindGeneralPosition
import adapters.bindGeneralScore
import adapters.bindGeneralTotalUsers
import adapters.bindMonthPosition
import adapters.bindMonthScore
import adapters.bindMonthTotalUsers
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dialog.BaseFragment
import databinding.FragmentResumeRankingBinding
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel.ViewState
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResumeRankingFragment : BaseFragment(false) {

    /**
     * Assigned in onCreateView; every listener and binding call reads it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentResumeRankingBinding

    private val viewModel by viewModel<ResumeRankingViewModel>()

    companion object {
        fun newInstance(): ResumeRankingFragment {
            return ResumeRankingFragment()
        }
    }

    /**
     * Each frame gets three handlers, and each handler tracks its own analytics event before
     * acting; the month frame passes false and the global frame true as the isGlobal flag.
     */
    private fun bindListeners() {
        val analytics: Analytics = get()
        binding.frameRankingMonth.setOnClickMoreInformation {
            analytics.track("EVENT_MONTH_RANK_INFO")
            openPointsInfo()
        }
        binding.frameRankingGlobal.setOnClickMoreInformation {
            analytics.track("EVENT_GLOBAL_RANK_INFO")
            openPointsInfo()
        }

        binding.frameRankingMonth.setOnClickDetail {
            analytics.track("EVENT_ACCESS_MONTHLY_TOP_TEN_BY_PLATFORM")
            navigateToRanking(
                viewModel.monthRankingCenter,
                viewModel.monthRankingPlatform,
                false
            )
        }

        binding.frameRankingGlobal.setOnClickDetail {
            analytics.track("EVENT_ACCESS_GLOBAL_TOP_TEN_BY_PLATFORM")
            navigateToRanking(
                viewModel.globalRankingCenter,
                viewModel.globalRankingPlatform,
                true
            )
        }

        binding.frameRankingMonth.setOnClickScoreDetails {
            analytics.track("EVENT_ACCESS_MONTHLY_POINTS")
            navigateToPoints(false)
        }

        binding.frameRankingGlobal.setOnClickScoreDetails {
            analytics.track("EVENT_ACCESS_GLOBAL_POINTS")
            navigateToPoints(true)
        }
    }

    private fun openPointsInfo() {
        startActivity(
            Intent(
                requireContext(),
                PointsMoreInformationActivity::class.java
            )
        )
    }

    /**
     * isGlobal defaults to false, but both callers pass it explicitly; the center and platform
     * rankings travel to the ranking screen as navigation arguments.
     */
    private fun navigateToRanking(
        centerRanking: RankingUI,
        platformRanking: RankingUI,
        isGlobal: Boolean = false
    ) {
        findNavController().navigate(
            GamificationFragmentDirections.toRanking(
                centerRanking = centerRanking,
                platformRanking = platformRanking,
                isGlobal = isGlobal
            )
        )
    }

    private fun navigateToPoints(isGlobal: Boolean) {
        findNavController().navigate(
            GamificationFragmentDirections.toPoints(
                isGlobal = isGlobal
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResumeRankingBinding.inflate(inflater, container, false)

        // Collection suspends while the view is below the started state and is cancelled with the
        // view's lifecycle, so loader updates are not applied to a destroyed view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::onViewStateEmitted)
        }
        // These calls run once, at inflation, with the view model's month fields; the next three
        // do the same for the global frame.
        bindMonthPosition(binding.frameRankingMonth, viewModel.monthPositionMe)
        bindMonthTotalUsers(binding.frameRankingMonth, viewModel.monthTotalUsers)
        bindMonthScore(binding.frameRankingMonth, viewModel.monthScore)

        bindGeneralPosition(binding.frameRankingGlobal, viewModel.generalPositionMe)
        bindGeneralTotalUsers(binding.frameRankingGlobal, viewModel.generalTotalUsers)
        bindGeneralScore(binding.frameRankingGlobal, viewModel.generalScore)
        return binding.root
    }

    // The loader is only shown while the ranking is loading
    private fun onViewStateEmitted(viewState: ViewState) {
        when (viewState) {
            ViewState.Idle -> binding.loader.visibility = View.GONE
            ViewState.Loading -> binding.loader.visibility = View.VISIBLE
            ViewState.Success -> binding.loader.visibility = View.GONE
            ViewState.Error -> binding.loader.visibility = View.GONE
        }
    }

    /**
     * Reloads only when the fragment becomes visible again, as after a hide and show transaction;
     * hiding it triggers no request.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadResumeRanking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load starts here, before the listeners are bound; later loads come from
        // onHiddenChanged.
        viewModel.loadResumeRanking()
        bindListeners()
    }

}
