/*
 * Shows the career plan in progress on the tablet layout: a skill list whose skill, level, record
 * and detail taps are forwarded to the shared CareerPlanViewModel, plus the plan title and the
 * current and future positions. Two collectors, one on careerPlanState and one on skillState, push
 * each emission into the adapter and views. After showing an error dialog, each collector reports
 * back through onErrorShown. onEnterCurrentCareerPlanScreen is called once per view creation,
 * after both collectors are registered.
 */
package velvitro.reader_kotlin.ui.careerplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.CurrentCareerPlanTabletBinding
import app.skills.ui.SkillAdapter
import app.dialog.BaseFragment
import dialogs.displayError
import es.velvitro.secdigilib.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import extensions.setVisible

open class CurrentCareerPlanFragmentTablet : BaseFragment() {

    private val viewModel: CareerPlanViewModel by activityViewModel()
    lateinit var binding: CurrentCareerPlanTabletBinding

    /**
     * Shows or hides the current and future position rows as one group; the caller passes
     * careerPlanState's isCurrentPositionVisible.
     */
    private fun updateCurrentPositionVisibility(visible: Boolean) {
        binding.currentPositionMarker.setVisible(visible)
        binding.currentPositionLabel.setVisible(visible)
        binding.currentPosition.setVisible(visible)
        binding.futurePositionMarker.setVisible(visible)
        binding.futurePositionLabel.setVisible(visible)
        binding.futurePosition.setVisible(visible)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CurrentCareerPlanTabletBinding.inflate(inflater)
        val skillAdapter = SkillAdapter()
        skillAdapter.onSkillSelected = {
            viewModel.onSkillSelected(it)
        }
        binding.skillsList.layoutManager = LinearLayoutManager(requireContext())
        binding.skillsList.adapter = skillAdapter
        skillAdapter.onLevelClick = {
            viewModel.onLevelSelected(it)
        }
        skillAdapter.onRecordClick = {
            viewModel.onRecordSelected(it)
        }
        skillAdapter.onDetailClick = {
            viewModel.onOpenOptionalResources()
        }


        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.careerPlanState.collect {
                // A null currentPlan leaves the skills, title and position texts as they were.
                it.currentPlan?.let { currentPlan ->
                    skillAdapter.setSkills(currentPlan.skills)
                    binding.currentPlanTitle.text = currentPlan.title
                    binding.currentPosition.text = currentPlan.currentPositionText
                    binding.futurePosition.text = currentPlan.futurePositionText
                }

                if (it.showError) {
                    displayError(
                        context = requireContext(),
                        msg = (if (it.errorMessage.isNullOrEmpty()) getString(R.string.REUSABLE_KEY_GENERIC_ERROR) else it.errorMessage)!!
                    )
                    viewModel.onErrorShown()
                }

                updateCurrentPositionVisibility(it.isCurrentPositionVisible)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.skillState.collect {
                // A cleared skill passes a null skill with only the progress. Otherwise the full
                // progress data needs a non-null skill, and with neither the adapter is left
                // untouched.
                if (it.skillCleared) {
                    skillAdapter.setSkillProgress(null, it.progress)
                } else it.skill?.let { skill ->
                    skillAdapter.setSkillProgress(skill, it.progress, it.max, it.title, it.level, it.completed)
                }

                if (it.showError) {
                    displayError(
                        context = requireContext(), msg = it.errorMessage ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    )
                    viewModel.onErrorShown()
                }
            }
        }
        viewModel.onEnterCurrentCareerPlanScreen()
        return binding.root
    }
}
