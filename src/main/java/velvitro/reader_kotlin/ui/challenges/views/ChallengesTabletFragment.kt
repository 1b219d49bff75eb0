package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseFragment
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.createSkeleton
import app.databinding.ChallengesTabletBinding
import es.velvitro.secdigilib.R
import extensions.setVisible
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import skeleton.MaterialSkeletonTransform
import utils.StringUtils

/**
 * Tablet challenges screen. It renders each challengeState emission by toggling a loading skeleton
 * and adding the active-challenge and history child fragments.
 */
class ChallengesTabletFragment : BaseFragment() {

    private lateinit var binding: ChallengesTabletBinding
    private var skeletonScreen: Skeleton? = null
    private val viewModel: ChallengesMainViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChallengesTabletBinding.inflate(inflater, container, false)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.appBar.toolbar)
        val title = getString(R.string.CHALLENGES_SECTION_TITLE)
        applyTitle(title, !StringUtils.isTopLevel())
        // Skeleton shown over the layout while the challenges load
        skeletonScreen = binding.skeleton.skeletonLayout.createSkeleton(
            MaterialSkeletonTransform.create(requireContext(), 16)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted state is rendered in order. Collection ends when the view's lifecycleScope
        // is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.challengeState.collect { state ->
                state.updateState()
            }
        }
    }

    /**
     * While loading, only the skeleton shows. Once loading ends, the skeleton is hidden and the
     * child fragments are added with commit, so they attach asynchronously. When the view comes
     * back, the child manager still holds them (or the detail that took the cards' place): none is added again.
     */
    private fun ChallengesMainViewModel.UiState.updateState() {
        if (isLoading) {
            skeletonScreen?.showSkeleton()
            binding.skeleton.skeletonLayout.setVisible(true)
        } else {
            skeletonScreen?.showOriginal()
            binding.skeleton.skeletonLayout.setVisible(false)
            if (childFragmentManager.findFragmentById(R.id.fragment_active) == null) childFragmentManager.commit {
                add(
                    R.id.fragment_active,
                    ActiveChallengesFragment.newInstance(
                        id,
                        title,
                        image,
                        description
                    ).apply {
                        // The child reports expand/collapse changes, which drive the same
                        // title/constraint toggle as the state's initial value.
                        booleanListener = { updateTitleLayout(it) }
                    }
                )
            }
            (childFragmentManager.findFragmentById(R.id.fragment_active) as? ActiveChallengesFragment)
                ?.booleanListener = { updateTitleLayout(it) }
            // Applies the expanded flag carried by the state. Later changes arrive through the
            // child's listener.
            updateTitleLayout(isLayoutExpanded)
            // A null or empty history list adds no fragment and leaves the history views as they
            // were.
            if (!historyChallenges.isNullOrEmpty()) {
                binding.fragmentHistory.setVisible(true)
                binding.titleHistory.setVisible(true)
                if (childFragmentManager.findFragmentById(R.id.fragment_history) == null) childFragmentManager.commit {
                    add(
                        R.id.fragment_history,
                        ChallengesHistoryFragment.newInstance(historyChallenges)
                    )
                }
            }
        }
    }

    /**
     * When expanded, the active title is hidden and the active container is pinned to the parent.
     */
    private fun updateTitleLayout(isLayoutExpanded: Boolean) {
        binding.titleActive.setVisible(!isLayoutExpanded)
        val layoutParams: ConstraintLayout.LayoutParams = binding.fragmentActive.layoutParams as ConstraintLayout.LayoutParams
        // Constrained to the parent while the active title is hidden, released otherwise
        layoutParams.bottomToBottom = if (isLayoutExpanded) {
            ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            ConstraintLayout.LayoutParams.UNSET
        }
        binding.fragmentActive.layoutParams = layoutParams
    }
}
