/*
 * Builds the app's side navigation drawer: a header with the user's name, logo and photo, and a
 * column of DrawerOptionView entries that the fragment creates once per view and adds to or
 * removes from a container. DrawerViewModel's state flow drives which entries are listed, their
 * titles, one-shot dialogs and requested navigation, while the events, notification and main view
 * models feed badges and photo refreshes. A click on an entry marks it selected and then either
 * navigates through destinationIds or runs an in-place action such as sharing or support. A
 * NavController listener keeps the highlighted entry in step with navigation started elsewhere.
 * createOptions must run before any state is applied, because every update reads the option views
 * it creates.
 */
package velvitro.reader_kotlin.ui.main.drawer

import alert.MessageDialogBuilder
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import compat.ContextDrawables
import app.databinding.DrawerBinding
import app.dialog.HtmlMessageDialog
import es.velvitro.secdigilib.R
import extensions.setVisible
import kotlinx.coroutines.launch
import app.model.MenuItemsConfig
import network.ConnectionUtils
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.events.EventsViewModel
import velvitro.reader_kotlin.ui.main.MainViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.DrawerMenuItem
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.DrawerUiState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.config.SolutionType as ProfileType
import app.common.TextFormatter
import utils.AppSharer
import utils.StringUtils
import views.DrawerOptionView

class DrawerFragment : Fragment() {

    private lateinit var historyOption: DrawerOptionView
    private lateinit var holdOption: DrawerOptionView
    private lateinit var statisticsOption: DrawerOptionView
    private lateinit var purchaseSuggestionOption: DrawerOptionView
    private lateinit var bookClubOption: DrawerOptionView
    private lateinit var introductionOption: DrawerOptionView
    private lateinit var onboardingOption: DrawerOptionView
    private lateinit var shareOption: DrawerOptionView
    private lateinit var notificationOption: DrawerOptionView
    private lateinit var challengesOption: DrawerOptionView
    private lateinit var gamificationOption: DrawerOptionView
    private lateinit var settingsOption: DrawerOptionView
    private lateinit var helpOption: DrawerOptionView
    private lateinit var supportOption: DrawerOptionView
    private lateinit var infoOption: DrawerOptionView
    private lateinit var invitationsOption: DrawerOptionView
    private lateinit var eventsOption: DrawerOptionView
    private lateinit var careerPlanOption: DrawerOptionView
    private lateinit var catalogOption: DrawerOptionView
    private lateinit var searchOption: DrawerOptionView
    private lateinit var bookshelfOption: DrawerOptionView
    private lateinit var listOption: DrawerOptionView
    /**
     * Entry currently drawn as selected; catalog starts selected. It is only replaced when a
     * non-null option is selected, so after a user-area click it still points at the deselected
     * entry.
     */
    private lateinit var currentItemSelected: DrawerOptionView
    /**
     * Every entry view keyed by menu item, built in createOptions. Its key order does not set the
     * on-screen order; updateState adds views in the order of the state's visibleItems.
     */
    private lateinit var options: Map<DrawerMenuItem, DrawerOptionView>

    /**
     * Last state applied by updateState, kept only to tell whether visibleItems changed. It is
     * null before the first update and again after onDestroyView.
     */
    private var state: DrawerUiState? = null

    private lateinit var binding: DrawerBinding

    /**
     * Held in a field so that the same instance can be removed in onDestroyView.
     */
    private val destinationListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }


    /**
     * Navigation target for each entry that opens a screen. SHARE and SUPPORT have no target here,
     * so clicks on them fall through to handleSectionClick. Several entries point at nested
     * graphs, not at the fragment shown inside them, so onDestinationChanged matches those
     * fragments separately.
     */
    private val destinationIds: Map<DrawerMenuItem, Int> = mapOf(
        DrawerMenuItem.CATALOG to R.id.home_nav_graph,
        DrawerMenuItem.SEARCH to R.id.search_nav_graph,
        DrawerMenuItem.BOOKSHELF to R.id.bookshelf_nav_graph,
        DrawerMenuItem.HOLD to R.id.holdsFragment,
        DrawerMenuItem.LIST to R.id.lists_nav_graph,
        DrawerMenuItem.PURCHASE_SUGGESTION to R.id.purchaseSuggestionsFragment,
        DrawerMenuItem.HISTORY to R.id.historyFragment,
        DrawerMenuItem.STATISTICS to R.id.statisticsTabletFragment,
        DrawerMenuItem.CHALLENGES to R.id.challengesTabletFragment,
        DrawerMenuItem.GAMIFICATION to R.id.gamificationFragment,
        DrawerMenuItem.BOOK_CLUB to R.id.bookClubFragment,
        DrawerMenuItem.NOTIFICATIONS to R.id.notificationFragment,
        DrawerMenuItem.SETTINGS to R.id.settings_nav_graph,
        DrawerMenuItem.HELP to R.id.helpFragment,
        DrawerMenuItem.INFO to R.id.settingsInformationFragment,
        DrawerMenuItem.INTRODUCTION to R.id.introductionActivity,
        DrawerMenuItem.EVENTS to R.id.eventsFragment2,
        DrawerMenuItem.CAREER_PLAN to R.id.careerPlanFragment,
        DrawerMenuItem.ONBOARDING to R.id.onboardingActivity,
        DrawerMenuItem.INVITATION to R.id.invitationsFragment,
    )

    private val drawerViewModel : DrawerViewModel by sharedViewModel()

    private val userAccountViewModel: UserAccountViewModel by sharedViewModel()

    private val notificationViewModel : NotificationViewModel by sharedViewModel()

    private val mainViewModel : MainViewModel by sharedViewModel()

    private val eventsViewModel: EventsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The photo is refreshed as soon as the view is inflated; later refreshes come from the
        // observers set up below.
        binding = DrawerBinding.inflate(layoutInflater)
        binding.run {
            userPhotoView.refreshPhoto()
            btnCollapse.setOnClickListener {
                onCollapseClick(it)
            }
        }
        // Option views must exist before the observers start, since updateState and the badge
        // updaters read the lateinit option fields.
        createOptions()
        initObserver()

        // NavController calls a newly added listener with the current destination at once, so the
        // selection matches the visible screen from the start.
        findNavController().addOnDestinationChangedListener(destinationListener)

        return binding.root
    }

    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(destinationListener)
        // Clearing the state makes the next view's first update rebuild the option container,
        // because a null state never equals the new visibleItems.
        state = null
        super.onDestroyView()
    }

    /**
     * Creates one view per entry with its default title and icon. Profile-specific titles are
     * written over these later in updateState.
     */
    private fun createOptions() {
        val context = requireContext()
        catalogOption =
            DrawerOptionView(context, title = R.string.CATALOG_TITLE, icon = R.drawable.i_catalog_24)
        catalogOption.setSelectedItem(true)
        currentItemSelected = catalogOption

        searchOption = DrawerOptionView(
            context,
            title = R.string.SEARCH,
            icon = R.drawable.i_search_bottom_24
        )

        bookshelfOption =
            DrawerOptionView(
                context,
                title = R.string.BOOKSHELF_SECTION_TITLE,
                icon = R.drawable.i_shelves_bottom_24
            )

        listOption =
            DrawerOptionView(
                context,
                title = R.string.LISTS_FILTER_NAME,
                icon = R.drawable.i_favorite_list_24
            )

        historyOption =
            DrawerOptionView(context, title = R.string.HISTORY_TITLE, icon = R.drawable.i_loan_history_24)

        holdOption =
            DrawerOptionView(context, title = R.string.HOLDS, icon = R.drawable.i_holds_24)

        purchaseSuggestionOption =
            DrawerOptionView(
                context,
                title = R.string.CONTENT_SUGGESTIONS_TITLE,
                icon = R.drawable.i_suggestion_24
            )

        statisticsOption =
            DrawerOptionView(context, title = R.string.STATISTICS, icon = R.drawable.i_statistics_24)

        bookClubOption =
            DrawerOptionView(
                context,
                title = R.string.BOOK_CLUB,
                icon = R.drawable.i_bookclub_24
            )
        introductionOption =
            DrawerOptionView(
                context,
                title = R.string.INTRODUCTORY_PAGE_TITLE,
                icon = R.drawable.i_intro_24
            )
        onboardingOption =
            DrawerOptionView(
                context,
                title = R.string.ONBOARDING_TITLE,
                icon = R.drawable.i_tastes_24
            )
        shareOption =
            DrawerOptionView(
                context,
                title = R.string.RECOMMEND_APP_TITLE,
                icon = R.drawable.i_share_24
            )

        notificationOption =
            DrawerOptionView(
                context,
                title = R.string.NOTIFICATION_SECTION_NAME,
                icon = R.drawable.i_notifications_24
            )

        challengesOption =
            DrawerOptionView(
                context,
                title = R.string.CHALLENGES_SECTION_TITLE,
                icon = R.drawable.i_challenge_24
            )

        gamificationOption =
            DrawerOptionView(
                context,
                title = R.string.GAMIFICATION_SECTION_TITLE,
                icon = R.drawable.i_medal_24
            )

        settingsOption =
            DrawerOptionView(context, title = R.string.SETTINGS, icon = R.drawable.i_setting_24)

        helpOption =
            DrawerOptionView(context, title = R.string.HELP, icon = R.drawable.i_help_24)

        supportOption =
            DrawerOptionView(
                context,
                title = R.string.SUPPORT_SECTION_TITLE,
                icon = R.drawable.i_support_agent_24
            )

        infoOption =
            DrawerOptionView(
                context,
                title = R.string.ABOUT_TITLE,
                icon = R.drawable.i_info_24
            )

        invitationsOption =
            DrawerOptionView(
                context,
                title = R.string.GUESTS_SECTION_TITLE,
                icon = R.drawable.ic_guest_24
            )

        eventsOption =
            DrawerOptionView(
                context,
                title = R.string.EVENTS_TITLE,
                icon = R.drawable.i_calendar_24
            )
        TextFormatter.applyStyle(eventsOption)

        careerPlanOption =
            DrawerOptionView(
                context,
                title = R.string.CAREER_PLANS_TITLE,
                icon = R.drawable.ic_i_career_plan_24
            )

        options = mapOf(
            Pair(DrawerMenuItem.CATALOG, catalogOption),
            Pair(DrawerMenuItem.SEARCH, searchOption),
            Pair(DrawerMenuItem.BOOKSHELF, bookshelfOption),
            Pair(DrawerMenuItem.LIST, listOption),
            Pair(DrawerMenuItem.HISTORY, historyOption),
            Pair(DrawerMenuItem.HOLD, holdOption),
            Pair(DrawerMenuItem.CAREER_PLAN, careerPlanOption),
            Pair(DrawerMenuItem.PURCHASE_SUGGESTION, purchaseSuggestionOption),
            Pair(DrawerMenuItem.STATISTICS, statisticsOption),
            Pair(DrawerMenuItem.BOOK_CLUB, bookClubOption),
            Pair(DrawerMenuItem.INTRODUCTION, introductionOption),
            Pair(DrawerMenuItem.ONBOARDING, onboardingOption),
            Pair(DrawerMenuItem.SHARE, shareOption),
            Pair(DrawerMenuItem.NOTIFICATIONS, notificationOption),
            Pair(DrawerMenuItem.CHALLENGES, challengesOption),
            Pair(DrawerMenuItem.GAMIFICATION, gamificationOption),
            Pair(DrawerMenuItem.SETTINGS, settingsOption),
            Pair(DrawerMenuItem.HELP, helpOption),
            Pair(DrawerMenuItem.SUPPORT, supportOption),
            Pair(DrawerMenuItem.INFO, infoOption),
            Pair(DrawerMenuItem.INVITATION, invitationsOption),
            Pair(DrawerMenuItem.EVENTS, eventsOption),
        )
    }

    /**
     * Academic profiles rename only the onboarding and career plan entries; all other titles keep
     * their defaults.
     */
    private fun setAcademicTitles() {
        onboardingOption.text = getString(R.string.AREA_STUDY_TITLE)
        careerPlanOption.text = getString(R.string.CAREER_PLANS_TITLE_ACADEMIC)
    }

    /**
     * Purchase suggestions get their default title again here, and five other entries are renamed
     * for corporate profiles.
     */
    private fun setCorporateTitles() {
        purchaseSuggestionOption.text = getString(R.string.CONTENT_SUGGESTIONS_TITLE)
        historyOption.text = getString(R.string.LEARNING_PASSPORT_TITLE)
        onboardingOption.text = getString(R.string.LEARNING_PROFILE_TITLE)
        statisticsOption.text = getString(R.string.LEARNING_HABIT_TITLE)
        eventsOption.text = getString(R.string.LEARNING_EVENTS_TITLE)
        careerPlanOption.text = getString(R.string.CAREER_PLANS_TITLE_CORPORATE)
    }

    private fun setSchoolTitles() {
        careerPlanOption.text = getString(R.string.CAREER_PLANS_TITLE_SCHOOL)
    }

    /**
     * Wires the user header and starts one collector per view-model stream. Each collector that
     * uses repeatOnLifecycle stops while the view is below STARTED and starts again later, so it
     * receives the current value again when the screen comes back.
     */
    private fun initObserver() {
        binding.userArea.apply {
            // PointerIcon and View.setPointerIcon need API 24, so older devices get no hover
            // cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setOnHoverListener { view, motionEvent -> onHoverPointer(view, motionEvent) }
            }
            setOnClickListener { view -> onUserAreaClick(view) }
        }
        lifecycleScope.apply {
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    drawerViewModel.state.collect {
                        updateState(it)
                    }
                }
            }

            // launchWhenStarted on the view's lifecycleScope suspends collection while below
            // STARTED instead of cancelling it.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                eventsViewModel.eventsState.collect {
                    updateEventsBadge(it)
                }
            }

            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    notificationViewModel.badgeState.collect {
                        updateNotificationBadge(it)
                    }
                }
            }

            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mainViewModel.state.collect {
                        updateMainState(it)
                    }
                }
            }
        }
        // Only a true content value triggers a refresh; false values are ignored.
        userAccountViewModel.loadUserPhoto.observe(viewLifecycleOwner) {
            if (it.content) {
                binding.userPhotoView.refreshPhoto()
            }
        }
    }

    /**
     * Shows a hand cursor over the user area. It returns false so the hover event is not consumed
     * and the view still gets its normal hover handling.
     */
    private fun onHoverPointer(view: View, motionEvent: MotionEvent): Boolean {
        view.pointerIcon = context?.let { PointerIcon.getSystemIcon(it, PointerIcon.TYPE_HAND) }
        return false
    }

    /**
     * Opening the account screen clears the selection on every entry and highlights the user area
     * instead. setSelectedOption removes that highlight again when any entry is selected later.
     */
    private fun onUserAreaClick(view: View) {
        setSelectedOption(null)
        binding.userArea.background =
            ContextDrawables.getDrawable(requireContext(), R.drawable.drawer_item_selected)
        findNavController()
            .navigate(
                R.id.userAccountFragment,
                Bundle().apply {
                    // The flag comes from the state value at the moment of the click, not from the
                    // last state this fragment applied.
                    putBoolean("show_group", drawerViewModel.state.value.showGroup)
                }
            )
    }

    /**
     * Runs after the container has been rebuilt, so it can hide entries that visibleItems lists.
     * Catalog, search, bookshelf, list, share, notification and info are not touched here, and
     * events visibility comes from the events badge stream.
     */
    private fun applyOptionVisibility(config: MenuItemsConfig) {
        historyOption.setVisible(true)
        bookClubOption.setVisible(config.showBookClub)
        statisticsOption.setVisible(config.showStatistics)
        helpOption.setVisible(config.showHelp)
        settingsOption.setVisible(config.showSettings)
        purchaseSuggestionOption.setVisible(config.showPurchaseSuggestion)
        introductionOption.setVisible(config.showIntroduction)
        holdOption.setVisible(config.showHold)
        onboardingOption.setVisible(config.showOnBoarding)
        challengesOption.setVisible(config.showChallenges)
        careerPlanOption.setVisible(config.showCareerPlan)
        invitationsOption.setVisible(config.showInvitations)
        // showBadges picks between the plain section title and the rankings title. The !! asserts
        // that StringUtils returned a string for either resource.
        gamificationOption.text =
            when (config.showBadges) {
                true -> StringUtils.getString(R.string.GAMIFICATION_SECTION_TITLE, requireContext())
                else -> StringUtils.getString(R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, requireContext())
            }!!
        gamificationOption.setVisible(config.showGamification)
        supportOption.setVisible(config.showSupport)
    }

    private fun onCollapseClick(view: View) {
        drawerViewModel.onChangeCollapseState()
    }

    /**
     * Moves the highlight to match the destination. Fragments nested inside graphs are mapped
     * directly; any other destination is looked up among the values of destinationIds.
     */
    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when(destination.id) {
            R.id.bookshelfFragment -> setSelectedOption(bookshelfOption)
            R.id.catalogFragment2 -> setSelectedOption(catalogOption)
            R.id.searchFragment -> setSelectedOption(searchOption)
            R.id.userListsFragment -> setSelectedOption(listOption)
            else -> {
                // Example: navigating to R.id.holdsFragment finds HOLD in destinationIds, and
                // options[HOLD] gives holdOption. A destination with no entry leaves the current
                // highlight unchanged.
                if (destinationIds.values.contains(destination.id)) {
                    val option = destinationIds.filterValues {
                        it == destination.id
                    }
                    // The first key is taken; the ids in destinationIds are all different, so a
                    // match has exactly one key.
                    setSelectedOption(options[option.keys.first()])
                }
            }
        }
        if (destination.id == R.id.bookshelfFragment) {
            setSelectedOption(bookshelfOption)
        }
    }

    /**
     * Handles the entries with no destinationIds target, which are SHARE and SUPPORT. Support only
     * notifies the view model; its result comes back through the state as showSupport or
     * supportMessage.
     */
    private fun handleSectionClick(item: DrawerMenuItem) {
        when(item) {
            DrawerMenuItem.SUPPORT -> {
                drawerViewModel.onSupportClicked()
            }
            DrawerMenuItem.SHARE -> AppSharer.recommendApp(requireActivity())
            else -> {}
        }
    }

    /**
     * The old entry is always deselected, even when null is passed. With null, currentItemSelected
     * is not replaced, so the user area stays the only highlighted element.
     */
    private fun setSelectedOption(option: DrawerOptionView?) {
        currentItemSelected.setSelectedItem(false)
        if (option != null) {
            option.setSelectedItem(true)
            currentItemSelected = option
            binding.userArea.background = null
        }
    }

    /**
     * Opens the state's helpUrl only with a connection; without one it shows the same error dialog
     * as a failed load.
     */
    private fun onUserClick() {
        if (ConnectionUtils.isConnected()) {
            StringUtils.openUrl(drawerViewModel.state.value.helpUrl, context)
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * If the fragment has no context, no dialog is shown. The dialog cannot be cancelled, so only
     * the accept button closes it.
     */
    private fun showNoInternetDialog() {
        context?.let {
            val dialogBuilder = MessageDialogBuilder(it)
            dialogBuilder
                .setTitle(getString(R.string.ALERT_TITLE_ERROR))
                .setCancelable(false)
                .setMessage(getString(R.string.ERROR_NO_INTERNET_CONNECTION))
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT) { dialog, which ->
                    dismissDialog(dialog, which)
                }
            dialogBuilder.show()
        }
    }

    private fun dismissDialog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    /**
     * The menu item is found by searching the options map for this view; a view not in the map
     * gets highlighted but triggers no action.
     */
    private fun onOptionClick(option: DrawerOptionView, view: View) {
        setSelectedOption(option)
        val menuItem = options.entries.find { it.value == option }?.key
        menuItem?.let {
            destinationIds[it]?.let { destinationId ->
                findNavController().navigate(destinationId)
            } ?: run {
                handleSectionClick(it)
            }
        }
        // Called after every click, including those replayed from a requested destination in
        // updateState.
        drawerViewModel.onNavigationDone()
    }

    /**
     * Applies one DrawerUiState: header first, then the one-shot flags, then the list of entries,
     * titles and visibility, and finally any requested destination. Each one-shot flag is followed
     * by a call back to drawerViewModel after it has been handled.
     */
    private fun updateState(newState: DrawerUiState) {
        binding.tvUserName.text = newState.name
        GlideHelper.getInstance()
            .loadImage(newState.imageUrl, binding.ivProfile, 2131231370)
        binding.ivProfile.contentDescription =
            getString(R.string.app_name_branding) + " " + getString(R.string.STRING_IMAGE_LOGO)
        if (newState.shouldShowError) {
            showNoInternetDialog()
            drawerViewModel.onErrorShown()
        }
        if (newState.userPhotoUpdated) {
            binding.userPhotoView.refreshPhoto()
            drawerViewModel.onUserPhotoUpdated()
        }
        // showSupport takes priority. A support message is shown only when showSupport is false,
        // and supportLoaded follows either branch.
        if (newState.showSupport) {
            onUserClick()
            drawerViewModel.supportLoaded()
        } else if(newState.supportMessage.isNotEmpty()) {
            HtmlMessageDialog(requireContext(), newState.supportMessage, R.drawable.i_support).show()
            drawerViewModel.supportLoaded()
        }
        // Rebuilds the list only when visibleItems differs from the last applied state. It removes
        // every known option view, then re-adds and re-binds click listeners in visibleItems
        // order. Example: changing from [CATALOG, SEARCH] to [SEARCH, CATALOG] removes both views
        // and adds search first.
        if (state?.visibleItems != newState.visibleItems) {
            options.values.forEach { binding.optionsContainer.removeView(it) }
            newState.visibleItems.forEach { item ->
                val option = options[item]
                option?.setOnClickListener { view -> onOptionClick(option, view) }
                if (item == DrawerMenuItem.SETTINGS) {
                    option?.setSettingsStyle()
                }
                binding.optionsContainer.addView(option)
            }
        }
        // profileType is compared with the enum names as strings; any other value keeps the titles
        // already set.
        when(newState.profileType) {
            ProfileType.CORPORATE.toString() -> setCorporateTitles()
            ProfileType.ACADEMIC.toString() -> setAcademicTitles()
            ProfileType.SCHOOL.toString() -> setSchoolTitles()
        }
        // An empty bookClubText falls back to the learning experiences title.
        bookClubOption.text = when {
            newState.bookClubText.isEmpty() -> getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
            else -> newState.bookClubText
        }
        applyOptionVisibility(newState.menuItemsConfig)
        // A section asked for elsewhere (the main screen) opens as a click on its entry would;
        // one the menu does not list is dropped.
        newState.destination?.let { destination ->
            val option = options[destination.item]
            // Example: if the state asks for HOLD and visibleItems contains HOLD, this runs
            // onOptionClick, which highlights and navigates to holdsFragment. If HOLD is not
            // listed, the request is only acknowledged.
            if (option != null && destination.item in newState.visibleItems) onOptionClick(option, option)
            else drawerViewModel.onNavigationDone()
        }
        // Stored last, so the visibleItems comparison above always checks against the state that
        // was applied before this one.
        this.state = newState
    }

    /**
     * The events entry's visibility comes from this stream, not from the menu config. The count is
     * always passed as text.
     */
    private fun updateEventsBadge(eventsState: EventsViewModel.EventsUiState) {
        eventsOption.setVisible(eventsState.visible)
        eventsOption.setBadge(eventsState.badgeCount.toString())
    }

    private fun updateNotificationBadge(badgeState: NotificationViewModel.NotificationBadgeState) {
        notificationOption.setBadge(badgeState.badgeText)
    }

    /**
     * An empty photo URL leaves the photo as it is; any non-empty URL triggers a refresh.
     */
    private fun updateMainState(mainState: MainViewModel.MainState) {
        when(mainState.userPhotoUrl.isNotEmpty()) {
            true -> {
                binding.userPhotoView.refreshPhoto()
            }
            else -> {

            }
        }
    }
}
