/*
 * Builds the phone More screen from MoreViewModel's state. Each state the collector receives
 * clears the entry container and adds a DrawerOptionView for every ENTRIES item whose predicate
 * accepts state.items, in list order. A tap either navigates to the entry's destination or, for
 * entries without one, shares the app or shows support. onResume asks the view model to read the
 * unread count and name again, and the result comes back through the same collection.
 */
package velvitro.reader_kotlin.ui.more.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentMoreBinding
import app.dialog.HtmlMessageDialog
import app.model.ItemsShowMore
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.StringUtils
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import views.DrawerOptionView

/**
 * The More section on phones: the patron, who opens the account, and the side menu's entries.
 * Each entry opens the place the side menu's option opens on tablets; share and support act
 * here. Opened with navigateToBookClub, it goes on to the book club.
 */
class MoreFragment : Fragment() {

    /** An entry: its title, icon, the place it opens (none: it acts here) and when it is listed. */
    private class Entry(
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        val destination: Int?,
        val shown: (ItemsShowMore) -> Boolean
    )

    /**
     * Assigned at the start of onCreateView. showState is reached only from the collector started
     * later in that method, so binding is always set when it is read.
     */
    private lateinit var binding: FragmentMoreBinding

    private val moreViewModel: MoreViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        binding.userPhotoView.refreshPhoto()
        binding.userArea.setOnClickListener {
            // The group flag is read from the current state at tap time, so it follows the latest
            // value from observeUserStatusUseCase.
            findNavController().navigate(R.id.userAccountFragment, bundleOf("show_group" to moreViewModel.state.value.showGroup))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it reaches
            // STARTED again. StateFlow hands the current value to the new collector, so the
            // entries are rebuilt at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                moreViewModel.state.collect { showState(it) }
            }
        }
        // The flag is removed before navigating, so when this view is created again on coming back
        // from the book club, it does not navigate there a second time.
        if (arguments?.getBoolean("navigateToBookClub") == true) {
            arguments?.remove("navigateToBookClub")
            findNavController().navigate(R.id.bookClubFragment)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge and name catch changes made in other screens; the new
        // values reach showState through the collector.
        moreViewModel.refreshNotificationCount()
    }

    private fun showState(state: MoreViewModel.MoreUiState) {
        binding.tvUserName.text = state.name
        binding.tvLibraryName.text = state.libraryName
        // Every state rebuilds the entries from scratch, so each click listener captures the state
        // of its own build, which is the latest one shown.
        binding.itemsContainer.removeAllViews()
        ENTRIES.filter { it.shown(state.items) }.forEach { entry ->
            val option = DrawerOptionView(requireContext(), entry.title, entry.icon)
            // Entries are told apart by their title resource. The notification badge is set only
            // when showItem is VISIBLE, which MoreViewModel sets only for a count above 0.
            when (entry.title) {
                R.string.NOTIFICATION_SECTION_NAME -> state.items.showNotification.let {
                    if (it.showItem == View.VISIBLE) option.setBadge(it.valueItem.toString())
                }
                // With badges turned off, the gamification entry still opens the same destination
                // but is titled as rankings.
                R.string.GAMIFICATION_SECTION_TITLE -> if (!state.items.showBadges) {
                    option.text = getString(R.string.GAMIFICATION_RANKINGS_SECTION_TITLE)
                }
            }
            option.setOnClickListener { onEntryClick(entry, state) }
            binding.itemsContainer.addView(option)
        }
    }

    /**
     * Order matters: any entry with a destination navigates first. Only null-destination entries
     * reach the later branches, and in ENTRIES these are the recommend and support entries.
     * Support shows the HTML message when one is configured; otherwise it opens helpUrl.
     */
    private fun onEntryClick(entry: Entry, state: MoreViewModel.MoreUiState) {
        when {
            entry.destination != null -> findNavController().navigate(entry.destination)
            entry.title == R.string.RECOMMEND_APP_TITLE -> (requireActivity() as MainActivity).shareAppViaRecommend()
            state.supportMessage.isNotEmpty() ->
                HtmlMessageDialog(requireContext(), state.supportMessage, R.drawable.i_support).show()
            else -> StringUtils.openUrl(state.helpUrl, context)
        }
    }

    /**
     * The list order is the display order. The notifications and about entries have predicates
     * that return true, so they are listed in every state.
     */
    private companion object {
        /** In the side menu's order, without the sections of the bottom bar. */
        val ENTRIES = listOf(
            Entry(R.string.LISTS_FILTER_NAME, R.drawable.i_favorite_list_24, R.id.lists_nav_graph) { it.showLists },
            Entry(R.string.HISTORY_TITLE, R.drawable.i_loan_history_24, R.id.historyFragment) { it.showUserHistory },
            Entry(R.string.HOLDS, R.drawable.i_holds_24, R.id.holdsFragment) { it.showHold },
            Entry(R.string.CAREER_PLANS_TITLE, R.drawable.ic_i_career_plan_24, R.id.careerPlanFragment) { it.showCareerPlan },
            Entry(R.string.CONTENT_SUGGESTIONS_TITLE, R.drawable.i_suggestion_24, R.id.purchaseSuggestionsFragment) {
                it.showPurchaseSuggestion
            },
            Entry(R.string.STATISTICS, R.drawable.i_statistics_24, R.id.statisticsTabletFragment) { it.showStatistics },
            Entry(R.string.BOOK_CLUB, R.drawable.i_bookclub_24, R.id.bookClubFragment) { it.showBookClub },
            Entry(R.string.INTRODUCTORY_PAGE_TITLE, R.drawable.i_intro_24, R.id.introductionActivity) { it.showIntroduction },
            Entry(R.string.ONBOARDING_TITLE, R.drawable.i_tastes_24, R.id.onboardingActivity) { it.showOnBoarding },
            Entry(R.string.RECOMMEND_APP_TITLE, R.drawable.i_share_24, null) { it.showRecommended },
            Entry(R.string.NOTIFICATION_SECTION_NAME, R.drawable.i_notifications_24, R.id.notificationFragment) { true },
            Entry(R.string.CHALLENGES_SECTION_TITLE, R.drawable.i_challenge_24, R.id.challengesFragment) { it.showChallenges },
            Entry(R.string.GAMIFICATION_SECTION_TITLE, R.drawable.i_medal_24, R.id.gamificationFragment) { it.showGamification },
            Entry(R.string.SETTINGS, R.drawable.i_setting_24, R.id.settings_nav_graph) { it.showSettings },
            Entry(R.string.HELP, R.drawable.i_help_24, R.id.helpFragment) { it.showHelp },
            Entry(R.string.SUPPORT_SECTION_TITLE, R.drawable.i_support_agent_24, null) { it.showSupport },
            Entry(R.string.ABOUT_TITLE, R.drawable.i_info_24, R.id.settingsInformationFragment) { true },
            Entry(R.string.GUESTS_SECTION_TITLE, R.drawable.ic_guest_24, R.id.invitationsFragment) { it.showInvitations },
            Entry(R.string.EVENTS_TITLE, R.drawable.i_calendar_24, R.id.eventsFragment2) { it.showEvents }
        )
    }
}
