/*
 * Shows career plans in a ViewPager2 whose pages are added or removed as the activity-scoped view
 * model's plan state changes, with a tab strip, a skeleton placeholder while loading, and
 * navigation driven by a second state flow. The inner adapter keeps the page fragments and their
 * titles in two lists; the plan-state collector calls its add and remove methods and notifies the
 * pager only when one of them reports a change. Each navigation event is acknowledged through
 * onNavigationDone right after navigating.
 */
package velvitro.reader_kotlin.ui.careerplan

import android.os.Bundle
import android.util.Log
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
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.material.tabs.TabLayoutMediator
import app.config.SolutionType as PlanType
import databinding.CareerPlanBinding
import es.velvitro.secdigilib.R
import extensions.setVisible
import com.faltenreich.skeletonlayout.Skeleton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import theme.skeletonColor
import analytics.Analytics
import utils.isTablet

class CareerPlanFragment : BaseFragment() {

    private lateinit var binding: CareerPlanBinding

    private var skeleton: Skeleton? = null

    /**
     * Fragments and titles are kept index-aligned, since getTabTitle(position) must match
     * createFragment(position); every add or remove touches both lists at the same index. The
     * guards allow at most one active page and one completed page.
     */
    inner class TabsAdapter(fa: Fragment) : FragmentStateAdapter(fa) {

        private val fragments = mutableListOf<Fragment>()
        private val titles = mutableListOf<String>()

        private fun isActiveFragment(f: Fragment) =
            f is CurrentCareerPlanFragment || f is CurrentCareerPlanFragmentTablet

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Ids come from each fragment instance's hashCode, so a removed page and a surviving page
         * get different ids; containsItem must use the same mapping or the pager cannot tell which
         * pages still exist.
         */
        override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

        override fun containsItem(itemId: Long): Boolean =
            fragments.any { it.hashCode().toLong() == itemId }

        /**
         * getOrNull makes an out-of-range position return false instead of throwing.
         */
        fun isActiveTab(position: Int): Boolean =
            fragments.getOrNull(position)?.let(::isActiveFragment) == true

        /**
         * The returned flag says whether the list grew, so the caller can skip notifying the
         * pager; a second call while a completed page exists returns false.
         */
        fun addCompletedTab(): Boolean {
            return if (fragments.any { it is CompletedCareerPlanFragment }) {
                false
            } else {
                fragments.add(CompletedCareerPlanFragment())
                titles.add(getString(R.string.CAREER_PLANS_COMPLETED_TAB))
                Log.d(
                    "careerPlanFragment",
                    "careerPlanFragment adding completed -> added ${titles.size}"
                )
                true
            }
        }

        fun addActiveTab(): Boolean {
            return if (fragments.any(::isActiveFragment)) {
                false
            } else {
                // The phone or tablet variant is fixed when the page is added; isActiveFragment
                // treats both as the active page.
                fragments.add(if (isTablet()) CurrentCareerPlanFragmentTablet() else CurrentCareerPlanFragment())
                titles.add(getString(R.string.CAREER_PLANS_ACTIVES_TAB))
                Log.d(
                    "careerPlanFragment",
                    "careerPlanFragment adding current -> added ${titles.size}"
                )
                true
            }
        }

        fun getTabTitle(position: Int): CharSequence = titles[position]

        /**
         * Removes the first active page and its title. For example, [active, completed] becomes
         * [completed], and position 0 is reported removed.
         */
        fun removeActiveTab(): Boolean {
            if (fragments.isEmpty()) return false
            val index = fragments.indexOfFirst(::isActiveFragment)
            if (index == -1) return false
            fragments.removeAt(index)
            titles.removeAt(index)
            notifyItemRemoved(index)
            return true
        }

    }

    private val viewModel: CareerPlanViewModel by activityViewModel()

    private val analytics: Analytics by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = CareerPlanBinding.inflate(inflater)

        val root = binding.root

        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout

        val tabbedAdapter = TabsAdapter(this)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.careerPlanState.collect {
                if (!it.isLoading) {
                    Log.d(
                        "careerPlanFragment",
                        "careerPlanFragment completed: ${it.completed.isNotEmpty()} "
                    )
                    // changes records whether the page list was altered. On a first emission with
                    // a current plan and completed plans, both adds return true, giving two pages
                    // with the active one at position 0.
                    var changes = if (it.currentPlan != null) {
                        tabbedAdapter.addActiveTab()
                    } else {
                        tabbedAdapter.removeActiveTab()
                    }
                    if (it.completed.isNotEmpty()) {
                        // addCompletedTab is placed before the || so it still runs when changes is
                        // already true; with the operands swapped it would be short-circuited.
                        changes = tabbedAdapter.addCompletedTab() || changes
                    }
                    // Swiping is off only with exactly one page; with zero or two pages it stays
                    // enabled.
                    viewPager.isUserInputEnabled = tabbedAdapter.itemCount != 1
                    // Tabs are only shown when there are both active and completed plans
                    tabLayout.setVisible(it.completed.isNotEmpty() && it.currentPlan != null)
                    Log.d(
                        "careerPlanFragment",
                        "careerPlanFragment changes: $changes completed: ${it.completed.isNotEmpty()} changes: $changes ${tabbedAdapter.itemCount}"
                    )
                    if (changes) {
                        tabbedAdapter.notifyDataSetChanged()
                    }
                    // showOriginal is only called while the skeleton is actually showing.
                    skeleton?.let { s -> if (s.isSkeleton()) s.showOriginal() }
                    binding.skeletonGradient.setVisible(false)
                } else {
                    skeleton?.showSkeleton()
                    // The gradient's visibility comes from a boolean resource, so it can differ
                    // per configuration.
                    binding.skeletonGradient.setVisible(resources.getBoolean(R.bool.show_skeleton_gradient))
                }

                // The title is set on every emission, including while loading.
                val title = if (it.planType == PlanType.SCHOOL) {
                    getString(R.string.CAREER_PLANS_TITLE_SCHOOL)
                } else if (it.planType == PlanType.ACADEMIC) {
                    getString(R.string.CAREER_PLANS_TITLE_ACADEMIC)
                } else if (it.planType == PlanType.CORPORATE) {
                    getString(R.string.CAREER_PLANS_TITLE_CORPORATE)
                } else {
                    getString(R.string.CAREER_PLANS_TITLE)
                }
                setTitle(title)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigationState.collect {
                when (val nav = it.navigation) {
                    is CareerPlanViewModel.Navigation.GoToContent -> {
                        analytics.track("EVENT_CAREER_PLANS_GO_TO_CONTENT")
                        findNavController().navigate(CareerPlanFragmentDirections.actionToContent(nav.content.id))
                        // The event is acknowledged only after navigating, so the same destination
                        // is not opened again when the state is collected anew.
                        viewModel.onNavigationDone()
                    }
                    is CareerPlanViewModel.Navigation.GoToPlan -> {
                        findNavController().navigate(CareerPlanFragmentDirections.actionToCareerPlan(nav.planId, nav.title))
                        viewModel.onNavigationDone()
                    }
                    is CareerPlanViewModel.Navigation.GoToInfo -> {
                        // The info destination receives three null arguments followed by the
                        // message.
                        findNavController().navigate(
                            CareerPlanFragmentDirections.actionToInfo(
                                null,
                                null,
                                null,
                                nav.message
                            )
                        )
                        viewModel.onNavigationDone()
                    }
                    else -> {
                    }
                }
            }
        }
        viewPager.adapter = tabbedAdapter

        // The mediator reads tab labels by position from the adapter's title list, so titles must
        // stay aligned with the pages.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabbedAdapter.getTabTitle(position)
        }.attach()

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The page holding the active plans is tracked as the active tab and the other as history.
                if (tabbedAdapter.isActiveTab(position)) {
                    analytics.track("EVENT_CAREER_PLANS_ACTIVE")
                } else if (position < tabbedAdapter.itemCount) {
                    analytics.track("EVENT_CAREER_PLANS_HISTORY")
                }
                super.onPageSelected(position)
            }
        })

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)

        // The skeleton is laid over the pager with one placeholder item from the given layout, in
        // the theme's skeleton color.
        skeleton = viewPager.applySkeleton(
            R.layout.fragment_current_career_plan_skeleton,
            1,
            requireContext().skeletonColor()
        )

        return root
    }
}
