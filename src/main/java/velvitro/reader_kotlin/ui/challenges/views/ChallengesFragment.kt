/*
 * Hosts the challenges screen: a toolbar, a skeleton placeholder and a ViewPager2 whose tabs show
 * active challenges and, when history exists, past ones. The view model's challengeState drives
 * it. While loading, the skeleton shows; each loaded state sets hasSections, toggles the tab strip
 * and rebuilds the pager adapter and tab mediator. The adapter builds its pages from the state
 * value at creation time and caches them. The attach listener set in onCreate gives the active
 * page a navigation callback that opens the chosen challenge.
 */
package velvitro.reader_kotlin.ui.challenges.views

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dialog.BaseFragment
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.ChallengesFragmentBinding
import es.velvitro.secdigilib.R
import extensions.setVisible
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import skeleton.MaterialSkeletonTransform

class ChallengesFragment : BaseFragment() {
    private val viewModel: ChallengesMainViewModel by viewModel()

    /**
     * Read by the adapter's getItemCount, so it must be updated before setupTabs installs a new
     * adapter.
     */
    private var hasSections = false
    private var skeleton: Skeleton? = null
    private lateinit var binding: ChallengesFragmentBinding
    private var adapter : ChallengesPagerAdapter? = null
    private var mediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate restores the pages of a configuration change, so a
        // restored active page gets the listener as well as the one createFragment builds.
        childFragmentManager.addFragmentOnAttachListener { _, page ->
            (page as? ActiveChallengesFragment)?.navigationListener = { challenge ->
                findNavController().navigate(
                    ChallengesFragmentDirections.toChallenge(challenge.id)
                )
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChallengesFragmentBinding.inflate(inflater, container, false)
        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(binding.appBar.toolbar)
        }

        setTitle2(getString(R.string.CHALLENGES_SECTION_TITLE))
        // Shown at once so the pager area shows placeholders until the first non-loading state
        // arrives.
        skeleton = binding.viewPager.applySkeleton(R.layout.skill_challenge_skeleton, 1, MaterialSkeletonTransform.create(requireContext(), 16))
        skeleton?.showSkeleton()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::binding.isInitialized) {
            // Detaching the adapter drops the pager's reference to it, and so to the page
            // fragments it caches, once the view is gone.
            binding.viewPager.adapter = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle2(getString(R.string.CHALLENGES_SECTION_TITLE))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 1 is the history page, which exists only when hasSections is true.
                if (position == 1) {
                    get<Analytics>().track("EVENT_CHALLENGES_HISTORY")
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.challengeState.collect {
                if(it.isLoading) {
                    skeleton?.showSkeleton()
                } else {
                    skeleton?.showOriginal()
                    // A null or empty history gives a single active page with no tab strip.
                    hasSections = !it.history.isNullOrEmpty()
                    binding.tabLayout.setVisible(hasSections)
                    setupTabs()
                }
            }
        }
    }

    private fun setupTabs() {

        val tabsTitle = listOf(
            R.string.CHALLENGES_ACTIVES_SECTION_TITLE,
            R.string.CHALLENGES_HISTORY_SECTION_TITLE
        )

        // A fresh adapter is made on every loaded state, so the pager asks getItemCount again and
        // picks up a changed hasSections.
        adapter = ChallengesPagerAdapter(this)
        binding.viewPager.adapter = adapter

        // The previous mediator is detached first so only one mediator links the tab strip to the
        // pager. tabsTitle has two entries, and positions run from 0 to getItemCount minus 1,
        // which is at most 1.
        mediator?.detach()
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabsTitle[position])
        }.apply { attach() }
    }


    inner class ChallengesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private var activeFragment: ActiveChallengesFragment? = null
        private var historyFragment: ChallengesHistoryFragment? = null

        override fun getItemCount(): Int = if (hasSections) 2 else 1

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Cached instances are returned on repeat calls, so later changes to
                // challengeState do not reach a page this adapter has already built.
                0 -> activeFragment ?: ActiveChallengesFragment.newInstance(
                    viewModel.challengeState.value.activeChallenges,
                    viewModel.challengeState.value.activeProgress,
                    viewModel.challengeState.value.activeGoal,
                    viewModel.challengeState.value.activeDaysLeft
                ).also { followingFragment ->
                    // Its navigation listener is set as it attaches (see onCreate).
                    activeFragment = followingFragment
                }
                1 -> historyFragment ?: ChallengesHistoryFragment.newInstance(
                    viewModel.challengeState.value.history
                ).also {
                    historyFragment = it
                }
                else -> throw IllegalArgumentException("Invalid position")
            }
        }
    }
    
    companion object {

    }
}
