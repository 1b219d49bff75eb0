/*
 * Shows the detail of one reading challenge (monthly, daily, or admin assigned or global), picked
 * by an integer fragment argument. onViewCreated reads the type, sets the toolbar title and starts
 * two collectors on the activity-scoped view model. The first swaps a shimmer skeleton for the
 * scrolling content while loading and rebinds the matching challenge on each emission. The second
 * turns navigation events into navigation actions and acknowledges handled ones. The options menu
 * offers edit and delete only for the user's own monthly or daily goal; these open an editor
 * bottom sheet or a confirmation alert.
 */
package velvitro.reader_kotlin.ui.challenges.views

import challenges.adapters.PastDaysAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import challenge.ChallengeInfoType
import challenge.ChallengeSection as ChallengeType
import compat.ContextDrawables
import databinding.DetailsChallengesBinding
import es.velvitro.secdigilib.R
import extensions.setVisible
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import mapper.toRecordAdapterModel
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import textformat.formatNumber
import textformat.setCombinedText
import textformat.setNumberText
import utils.StringUtils

class DetailsChallengesFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by both collectors and every bind method, so none of them
     * may run before the view is inflated.
     */
    private lateinit var binding: DetailsChallengesBinding
    /**
     * Stays NONE until onViewCreated reads the argument; onCreateOptionsMenu reads it too, so a
     * menu built while it is NONE gets no edit or delete items.
     */
    private var challengeType: ChallengeType = ChallengeType.NONE
    /**
     * The owner is the activity, so this instance outlives the fragment and is the one any other
     * fragment gets when it asks with the same owner.
     */
    private val viewModel: ActiveChallengesViewModel by viewModel<ActiveChallengesViewModel>(
        ownerProducer = { requireActivity() }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailsChallengesBinding.inflate(inflater, container, false)
        val activity = requireActivity() as AppCompatActivity
        // Makes this toolbar the activity's action bar, so the title set below and the options
        // menu appear on it.
        activity.setSupportActionBar(binding.appBar.toolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments; if the key is missing, getInt
        // yields 0, which is then passed to fromValue.
        challengeType = ChallengeType.fromValue(requireArguments().getInt("type_challenge_card"))

        // Both admin types share one title; any other value leaves the toolbar title unchanged.
        when (challengeType) {
            ChallengeType.NONE -> {
                setToolbarTitle(getString(R.string.CHALLENGES_SECTION_TITLE))
            }
            ChallengeType.MONTH -> {
                setToolbarTitle(getString(R.string.CHALLENGES_SET_MONTHLY_GOAL))
            }
            ChallengeType.DAILY -> {
                setToolbarTitle(getString(R.string.CHALLENGES_SET_DAILY_GOAL))
            }
            ChallengeType.ADMIN_ASSIGNED -> {
                setToolbarTitle(getString(R.string.CHALLENGES_ADMIN_CHALLENGE))
            }
            ChallengeType.ADMIN_GLOBAL -> {
                setToolbarTitle(getString(R.string.CHALLENGES_ADMIN_CHALLENGE))
            }
            else -> {}
        }

        // Launched in the view's lifecycle scope, so collection stops when the view is destroyed
        // and never touches the binding of a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.challengeState.collect { state ->

                if (state.isLoading) {
                    binding.skeleton.shimmer.start()
                    binding.skeleton.root.setVisible(true)
                    binding.scrollDetails.setVisible(false)
                } else {
                    binding.skeleton.shimmer.stop()
                    binding.skeleton.root.setVisible(false)
                    binding.scrollDetails.setVisible(true)
                }
                // Only the section matching this screen's type is bound. A null section skips
                // binding and leaves the previous content on screen. Each emission rebinds the
                // whole section.
                if (challengeType == ChallengeType.MONTH) {
                    state.monthlyChallenge?.let { bindMonthlyChallenge(it) }
                } else if (challengeType == ChallengeType.DAILY) {
                    state.dailyChallenge?.let { bindDailyChallenge(it) }
                } else if (challengeType == ChallengeType.ADMIN_GLOBAL) {
                    state.adminGlobalChallenge?.let { bindAdminChallenge(it) }
                } else if (challengeType == ChallengeType.ADMIN_ASSIGNED) {
                    state.adminAssignedChallenge?.let { bindAdminChallenge(it) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every branch that acts calls onNavigationDone after navigating, so the view model
            // can clear the event instead of delivering it again on a later emission.
            viewModel.navigationState.collect { state ->
                when (val event = state.event) {
                    is ActiveChallengesViewModel.NavigationEvent.NavigateRecords -> {
                        // On tablets the detail stands inside the challenges' screen, whose actions lead on.
                        findNavController().navigate(
                            if (StringUtils.isTablet()) ChallengesTabletFragmentDirections.toRecordNavGraph(event.value) else
                            DetailsChallengeFragmentDirections.toRecordNavGraph(event.value)
                        )
                        viewModel.onNavigationDone()
                    }
                    is ActiveChallengesViewModel.NavigationEvent.NavigateSearchResult -> {
                        // The tablet and phone directions take the same title and "javaClassEmpty"
                        // flag, positionally on tablet and by name on phone.
                        findNavController().navigate(
                            if (StringUtils.isTablet()) ChallengesTabletFragmentDirections.toSearchResultFragment(event.value, "javaClassEmpty", null) else
                            DetailsChallengeFragmentDirections.toSearchResultFragment(
                                bookId = null,
                                challengeId = null,
                                titleParam = event.value,
                                bundleFlag = "javaClassEmpty"
                            )
                        )
                        viewModel.onNavigationDone()
                    }
                    is ActiveChallengesViewModel.NavigationEvent.NavigateContents -> {
                        // The content id goes in as searchValueRecordsId on tablet and as
                        // contentId on phone, both with the "javaClassContents" flag and no title.
                        findNavController().navigate(
                            if (StringUtils.isTablet()) ChallengesTabletFragmentDirections.toSearchResultFragment(null, "javaClassContents", null, searchValueRecordsId = event.value) else
                            DetailsChallengeFragmentDirections.toSearchResultFragment(
                                bookId = null,
                                challengeId = null,
                                titleParam = null,
                                bundleFlag = "javaClassContents",
                                contentId = event.value
                            )
                        )
                        viewModel.onNavigationDone()
                    }
                    is ActiveChallengesViewModel.NavigationEvent.Close -> {
                        // If the view is not visible, nothing happens: there is no back press and
                        // no onNavigationDone, so the Close event stays pending.
                        if (view.visibility == View.VISIBLE) {
                            activity?.onBackPressed()
                            viewModel.onNavigationDone()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Binds an admin challenge and keeps the remaining-days column that the personal goals hide.
     * The completed label shows once progress reaches the goal, e.g. 5 of 5 or 6 of 5.
     */
    private fun bindAdminChallenge(challenge: AdminChallengesUI) {
        binding.textCompleted.setVisible(challenge.progress >= challenge.goal)
        binding.buttonContent.setVisible(true)

        binding.progressCircle.setProgress(challenge.progress.toFloat(), challenge.goal.toFloat(), true)
        binding.progressCircle.setIcon(ContextDrawables.getDrawable(requireContext(), R.drawable.i_badge_challenge))

        binding.challengeTitle.text = challenge.title
        binding.contentChallenge.text = getChallengeTypeLabel(challenge.infoType)
        binding.titleDay.text = getString(R.string.REUSABLE_KEY_REMAINING_DAYS) + ":"
        // toDays truncates toward zero: an end 36 hours away shows 1, one 12 hours past shows 0,
        // and one 36 hours past shows -1.
        binding.valueDay.text =
            formatNumber(
                TimeUnit.MILLISECONDS.toDays(
                    challenge.endDate -
                        System.currentTimeMillis()
                ).toString()
            )
        binding.titleConsumed.text = getString(R.string.CHALLENGES_FINISHED_CONTENTS) + ":"
        setCombinedText(
            binding.valueConsume, formatNumber(challenge.progress.toString()),
            formatNumber(challenge.goal.toString()),
            "/"
        )
        // Built from the raw numbers rather than the formatted ones, so a screen reader hears
        // progress, the out-of string and the goal.
        binding.valueConsume.contentDescription =
            challenge.progress.toString() + getString(R.string.ACCESSIBILITY_OUT_OF) + challenge.goal.toString()
        setCombinedText(
            binding.authorChallenge,
            getString(R.string.CHALLENGES_CREATED_BY_ADMIN),
            StringUtils.formatDate(challenge.creationDate), " - "
        )

        // Each bind method anchors the author line under the view it shows; here it is the content
        // button.
        val params = binding.authorChallenge.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = binding.buttonContent.id
        binding.authorChallenge.layoutParams = params

        // If the challenge lists records, the button opens them. Otherwise the view model runs a
        // search for the challenge.
        binding.buttonContent.setOnClickListener {
            if (challenge.records.isNotEmpty()) {
                viewModel.onNavigationToRecords(challenge.records)
            } else {
                viewModel.sendRequestSearch(challenge)
            }
        }
    }

    /**
     * Binds a personal daily goal in minutes. The day column is hidden and a horizontal list of
     * past days is shown, and picking a day shows that day's progress.
     */
    private fun bindDailyChallenge(dailyChallenge: DailyChallengeUI) {
        hideDaySection()
        binding.dailyList.setVisible(true)

        binding.progressCircle.setProgress(dailyChallenge.progress.toFloat(), dailyChallenge.goal.toFloat(), true)
        binding.progressCircle.setIcon(ContextDrawables.getDrawable(requireContext(), R.drawable.i_challenge_daily))

        binding.challengeTitle.text = resources.getQuantityString(
            R.plurals.CHALLENGES_SEVERAL_MINUTES_PER_DAY_PLURALS,
            dailyChallenge.goal,
            formatNumber(dailyChallenge.goal.toString())
        )
        binding.contentChallenge.text = resources.getQuantityString(
            R.plurals.CHALLENGES_MINUTES_PER_DAY_PLURALS,
            dailyChallenge.goal,
            formatNumber(dailyChallenge.goal.toString())
        )
        setNumberText(binding.contentChallenge, formatNumber(dailyChallenge.goal.toString()))

        binding.titleConsumed.text = getString(R.string.REUSABLE_KEY_MINUTES) + ":"
        setCombinedText(
            binding.valueConsume,
            formatNumber(dailyChallenge.progress.toString()),
            formatNumber(dailyChallenge.goal.toString()),
            "/"
        )

        binding.valueConsume.contentDescription =
            dailyChallenge.progress.toString() + getString(R.string.ACCESSIBILITY_OUT_OF) + dailyChallenge.goal.toString()
        setCombinedText(
            binding.authorChallenge, getString(R.string.CHALLENGES_CREATED_BY_USER), StringUtils.formatDate(
                dailyChallenge.creationDate
            ), " - "
        )

        // A new adapter is created on every emission, so any day the user had picked is dropped
        // and today is selected again below.
        val adapter = PastDaysAdapter()

        binding.dailyList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.dailyList.adapter = adapter

        binding.textCompleted.setVisible(dailyChallenge.progress >= dailyChallenge.goal)

        // The listener updates only the count, the circle and the completed label; the title, the
        // subtitle and the content description set above keep today's values.
        adapter.dayClickListener = { item ->
            setCombinedText(
                binding.valueConsume,
                formatNumber(item.progress.toString()),
                formatNumber(dailyChallenge.goal.toString()),
                "/"
            )
            binding.progressCircle.setProgress(item.progress.toFloat(), dailyChallenge.goal.toFloat(), true)
            binding.textCompleted.setVisible(item.progress >= dailyChallenge.goal)
        }
        // The goal is passed as a float, e.g. a goal of 30 minutes becomes 30.0.
        adapter.setDays(dailyChallenge.pastDays, dailyChallenge.goal.toFloat())
        adapter.selectToday()

        val params = binding.authorChallenge.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = binding.dailyList.id
        binding.authorChallenge.layoutParams = params
    }

    /**
     * Binds a personal monthly goal counted in finished titles, with the titles listed below.
     */
    private fun bindMonthlyChallenge(monthChallenge: MonthlyChallengeUI) {
        binding.textCompleted.setVisible(monthChallenge.progress >= monthChallenge.goal)
        hideDaySection()
        binding.progressCircle.setProgress(monthChallenge.progress.toFloat(), monthChallenge.goal.toFloat(), true)
        binding.progressCircle.setIcon(ContextDrawables.getDrawable(requireContext(), R.drawable.i_challenge_monthly))

        binding.challengeTitle.text =
            resources.getQuantityString(
                R.plurals.CHALLENGES_SEVERAL_TITLES_PER_MONTH_PLURALS,
                monthChallenge.goal,
                formatNumber(monthChallenge.goal.toString())
            )

        // Integer division: a goal of 10 gives 3, 4 gives 7, and 40 gives 0. A goal of 0 throws
        // ArithmeticException. The quotient is both the plural quantity and its format argument.
        binding.contentChallenge.text = resources.getQuantityString(
            R.plurals.CHALLENGES_CONTENTS_PER_DAY_PLURALS,
            30 / monthChallenge.goal,
            30 / monthChallenge.goal
        )

        setNumberText(binding.contentChallenge, (30 / monthChallenge.goal).toString())

        binding.titleConsumed.text =
            getString(R.string.CHALLENGES_FINISHED_CONTENTS) + ":"

        setCombinedText(
            binding.valueConsume,
            formatNumber(monthChallenge.progress.toString()),
            formatNumber(monthChallenge.goal.toString()),
            "/"
        )

        binding.valueConsume.contentDescription =
            monthChallenge.progress.toString() + getString(R.string.ACCESSIBILITY_OUT_OF) + monthChallenge.goal.toString()
        setCombinedText(
            binding.authorChallenge, getString(R.string.CHALLENGES_CREATED_BY_USER), StringUtils.formatDate(
                monthChallenge.creationDate
            ), " - "
        )

        // Each title is mapped to a record model for the list; tapping one asks the view model to
        // navigate using that record's id.
        val list = monthChallenge.titles.map { it.toRecordAdapterModel() }
        binding.recordsView.setRecordItems(list)
        binding.recordsView.setOnItemClickResource { record ->
            viewModel.onNavigationRecord(record.id)
        }

        val params = binding.authorChallenge.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = binding.recordsView.id
        binding.authorChallenge.layoutParams = params
    }

    /**
     * Null and unlisted info types fall through to the titles label.
     */
    private fun getChallengeTypeLabel(type: ChallengeInfoType?): String {
        return when (type) {
            ChallengeInfoType.CHECKOUT_TITLES_CHALLENGE -> getString(
                R.string
                    .CHALLENGES_INFO_TYPE_CHECKOUTS
            )
            ChallengeInfoType.READING_TIME_CHALLENGE -> getString(R.string.CHALLENGES_INFO_TYPE_HOURS)
            else -> getString(R.string.CHALLENGES_INFO_TYPE_TITLES)
        }
    }

    /**
     * Called by the daily and monthly binds. The layout change persists on this view, and nothing
     * in this class shows the day column again.
     */
    private fun hideDaySection() {
        binding.titleDay.setVisible(false)
        binding.valueDay.setVisible(false)
        binding.viewVerticalDivider.setVisible(false)
        // With the day column hidden, the consumed title is anchored to the parent's end.
        val params = binding.titleConsumed.layoutParams as ConstraintLayout.LayoutParams
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToStart = ConstraintLayout.LayoutParams.UNSET
        params.setMarginStart(0)
        binding.titleConsumed.layoutParams = params
    }

    /**
     * The menu is cleared first because the activity's toolbar is shared, so items from another
     * screen would otherwise stay. Only personal goals get edit and delete.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        if (challengeType == ChallengeType.MONTH || challengeType == ChallengeType.DAILY) {
            inflater.inflate(R.menu.details_challenge_menu, menu)
            applyMenuTint(menu, R.color.color_17)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_delete -> {
            // The goal this detail shows is the one removed.
            showDualButtonAlert(
                R.string.CHALLENGES_DELETE_CHALLENGE,
                R.string.CHALLENGES_DELETE_CHALLENGE_ALERT,
                R.string.REUSABLE_KEY_DELETE,
                {
                    // true deletes the daily goal and false the monthly one, matching the detail
                    // on screen.
                    viewModel.removePersonalChallenge(challengeType == ChallengeType.DAILY)
                },
                R.string.REUSABLE_KEY_CANCEL,
                {}
            )
            true
        }
        R.id.menu_edit -> {
            if (challengeType == ChallengeType.MONTH) {
                // Reads the current state directly; the !! throws if no monthly challenge has
                // loaded yet. The existing goal becomes the editor's default amount.
                val monthlyChallenge = viewModel.challengeState.value.monthlyChallenge
                ChallengeEditorBottomSheet.newInstance(
                    isDaily = false,
                    isEdit = true,
                    amountDefault = monthlyChallenge!!.goal
                ).show(childFragmentManager, Companion::class.java.name)
            } else if (challengeType == ChallengeType.DAILY) {
                // Same as the monthly branch: !! throws if no daily challenge has loaded, and the
                // current goal seeds the editor.
                val dailyChallenge = viewModel.challengeState.value.dailyChallenge
                ChallengeEditorBottomSheet.newInstance(
                    isDaily = true,
                    isEdit = true,
                    amountDefault = dailyChallenge!!.goal
                ).show(childFragmentManager, Companion::class.java.name)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Has no members; only its class name is used, as the tag for the editor bottom sheet.
     */
    companion object
}
