/*
 * Shows the event list from an activity-scoped view model and reacts to two flows: list state,
 * which drives the rows, the title, loading, the empty view and an optional smooth scroll, and
 * one-shot navigation effects, each acknowledged through onNavigationDone. Each row's menu opens
 * as a popup, a dialog or a bottom sheet depending on tablet or phone-landscape checks, and every
 * form routes into the same reminder and calendar actions. On Android 12 and later, setting a
 * reminder first registers a receiver and stores pendingEvent, so that a change to the exact-alarm
 * permission reopens the reminder picker for that event. A chosen reminder option is applied by
 * removing the existing reminder and then adding the new one.
 */
package velvitro.reader_kotlin.ui.events

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import analytics.Analytics
import app.dialog.BaseFragment
import app.dialog.CustomOptionsDialogFragment
import app.dialog.OptionsBottomSheetDialog
import app.config.SolutionType as Profile
import databinding.FragmentEventsBinding
import decorations.StickyHeaderDecoration
import dialogs.MessageDialog
import es.velvitro.secdigilib.R
import extensions.setVisible
import velvitro.reader.domain.events.Event
import velvitro.reader.domain.events.ReminderTime
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.events.adapter.EventAdapterListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isPhoneLandscape
import utils.isTablet

class EventsFragment : BaseFragment() {

    /**
     * Scoped to the activity through ownerProducer, so the same instance outlives this fragment's
     * view and is returned to any other caller that uses the activity as owner.
     */
    private val viewModel: EventsViewModel by viewModel(ownerProducer = { requireActivity() })
    val tracker: Analytics by inject()
    /**
     * Lazy so requireContext runs only on first use, when the fragment is attached.
     */
    private val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(requireContext()) }

    private lateinit var myAdapter: EventsAdapter
    private lateinit var binding: FragmentEventsBinding

    /**
     * Set and registered by checkExactAlarmPermission, and unregistered both before the next
     * registration and in onDestroy.
     */
    private var reminderReceiver: BroadcastReceiver? = null
    /**
     * The event the receiver reopens the reminder picker for; it is overwritten on each permission
     * check and never cleared here.
     */
    private var pendingEvent: Event? = null

    /**
     * Start and end extras are added only when the dates are non-null, using their millisecond
     * time values, so the calendar app fills in any missing time itself.
     */
    private fun addToCalendar(event: Event) {
        val eventIntent = Intent(Intent.ACTION_INSERT).apply {
            type = "vnd.android.cursor.item/event"
            putExtra(CalendarContract.Events.TITLE, event.title)
            putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            event.startDate?.also {
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time)
            }
            event.endDate?.also {
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time)
            }
            putExtra(CalendarContract.Events.ALL_DAY, event.allDay)
        }
        startActivity(eventIntent)
    }

    /**
     * On API 31 and later the receiver is armed and pendingEvent stored before the permission is
     * tested. When the permission is missing, only the alert is shown and onGranted is not called;
     * the picker then comes from the receiver, which chooses its own dialog by device form. Below
     * API 31, onGranted runs at once.
     */
    private fun checkExactAlarmPermission(event: Event, onGranted: (Event) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Resumes the reminder flow once the exact alarm permission changes
            reminderReceiver?.let { requireContext().unregisterReceiver(it) }
            createReminderReceiver()
            val filter = IntentFilter(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
            requireContext().registerReceiver(reminderReceiver, filter)
            // Stored even when the permission is already granted, so a later permission broadcast
            // still reopens the picker for this event.
            pendingEvent = event
            val alarmManager = ContextCompat.getSystemService(requireContext(), AlarmManager::class.java) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                showDualButtonAlert(
                    title = R.string.ALERT_TITLE_ATTENTION,
                    message = R.string.EVENTS_SET_ALARM_ALERT,
                    positiveButton = R.string.REUSABLE_KEY_ACCEPT,
                    positiveListener = {
                        startActivity(Intent().apply {
                            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                        })
                    },
                    negativeButton = R.string.REUSABLE_KEY_CANCEL,
                    negativeListener = {}
                )
            } else {
                onGranted(event)
            }
        } else {
            onGranted(event)
        }
    }


    /**
     * Ids 0 and 1 are the action codes that handleMenuAction switches on; the first label reads
     * add or edit depending on whether the event already has a reminder.
     */
    private fun buildMenuOptions(event: Event): ArrayList<Option> {
        return arrayListOf(
            Option(
                id = 0,
                label = getReminderLabelRes(event),
                labelIcon = R.drawable.i_alarm_24
            ),
            Option(
                id = 1,
                label = R.string.EVENTS_ADD_TO_CALENDAR,
                labelIcon = R.drawable.ic_i_calendar_add_24
            )
        )
    }

    private fun getReminderLabelRes(event: Event): Int {
        return if (event.reminder == null) R.string.EVENTS_ADD_REMINDER else R.string.EVENTS_EDIT_REMINDER
    }

    /**
     * Ids 0 to 3 match the branches of applyReminderOption. The selected conditions exclude one
     * another, so at most one option is marked, and none is marked if the reminder is some other
     * ReminderTime value.
     */
    private fun buildReminderOptions(event: Event): ArrayList<Option> {
        return arrayListOf(
            Option(
                id = 0,
                label = R.string.EVENTS_NO_REMINDER,
                labelIcon = 0,
                selected = event.reminder == null
            ),
            Option(
                id = 1,
                label = R.string.EVENTS_REMINDER_10_MINUTES,
                labelIcon = 0,
                selected = event.reminder == ReminderTime.MIN10
            ),
            Option(
                id = 2,
                label = R.string.EVENTS_REMINDER_30_MINUTES,
                labelIcon = 0,
                selected = event.reminder == ReminderTime.MIN30
            ),
            Option(
                id = 3,
                label = R.string.EVENTS_REMINDER_60_MINUTES,
                labelIcon = 0,
                selected = event.reminder == ReminderTime.MIN60
            )
        )
    }

    /**
     * Reminder setup requires notifications first: if they are disabled, only the rationale is
     * shown and the exact-alarm check is skipped.
     */
    private fun handleMenuAction(action: Int, event: Event) {
        when (action) {
            0 -> {
                if (!notificationManager.areNotificationsEnabled()) {
                    showPermissionRationale()
                } else {
                    checkExactAlarmPermission(event, ::showDialogReminderTime)
                }
            }

            1 -> addToCalendar(event)
            2 -> viewModel.onRemoveReminder(event)
        }
    }

    /**
     * Id 0 always requests removal, even when there is no reminder. Ids 1 to 3 do nothing when the
     * tapped option is already the current reminder; otherwise removal is requested before the
     * add. For example, an event on MIN30 that picks id 1 gets onRemoveReminder and then
     * onAddReminder with MIN10.
     */
    private fun applyReminderOption(option: Option, event: Event) {
        when (option.id) {
            0 -> {
                tracker.trackEvent("EVENT_SET_REMINDER_TO_NO")
                viewModel.onRemoveReminder(event)
            }

            1 -> {
                if (!option.selected) {
                    tracker.trackEvent("EVENT_SET_REMINDER_TO_10")
                    viewModel.onRemoveReminder(event)
                    viewModel.onAddReminder(event, ReminderTime.MIN10)
                }
            }

            2 -> {
                if (!option.selected) {
                    tracker.trackEvent("EVENT_SET_REMINDER_TO_30")
                    viewModel.onRemoveReminder(event)
                    viewModel.onAddReminder(event, ReminderTime.MIN30)
                }
            }

            3 -> {
                if (!option.selected) {
                    tracker.trackEvent("EVENT_SET_REMINDER_TO_60")
                    viewModel.onRemoveReminder(event)
                    viewModel.onAddReminder(event, ReminderTime.MIN60)
                }
            }
        }
    }

    private fun onSearchClick(view: View) {
        viewModel.sendRequestSearch()
    }

    /**
     * The profile arrives as a string and is compared with the enum's toString, so any other
     * value, including an empty one, gets the general events title.
     */
    private fun updateScreenTitle(title: String) {
        if (title == Profile.CORPORATE.toString())
            setTitle2(getString(R.string.LEARNING_EVENTS_TITLE))
        else setTitle2(getString(R.string.EVENTS_TITLE))
    }

    /**
     * Reacts only to the exact-alarm permission action and does nothing while pendingEvent is
     * null. It picks the tablet small dialog, the phone-landscape dialog or the bottom sheet in
     * the same order that onItemMenuClick uses.
     */
    private fun createReminderReceiver() {
        reminderReceiver = object : BroadcastReceiver() {
            private val tag = "AlarmReceiver"
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                        pendingEvent?.also {
                            when {
                                isTablet() -> {
                                    showReminderDialogSmall(it)
                                }

                                isPhoneLandscape() -> {

                                    showDialogReminderTime(it)
                                }

                                else -> {
                                    showReminderBottomSheet(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The title follows the event's reminder state; a selection is applied before the sheet is
     * dismissed.
     */
    private fun showReminderBottomSheet(event: Event) {
        val options = buildReminderOptions(event)
        val title = getString(getReminderLabelRes(event))
        val dialog = OptionsBottomSheetDialog.newInstance(options, title)
        dialog.setOptionSelectedListener {
            applyReminderOption(it, event)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, dialog::class.java.name)
    }

    /**
     * Same options as the bottom sheet, but shown in a dialog created with the SMALL size.
     */
    private fun showDialogReminderTime(event: Event) {
        val options = buildReminderOptions(event)
        val title = getString(getReminderLabelRes(event))
        val dialog = CustomOptionsDialogFragment.newInstance(
            options,
            title,
            CustomOptionsDialogFragment.DialogSize.SMALL
        )
        dialog.setOnOptionSelectedCallback {
            applyReminderOption(it, event)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, CustomOptionsDialogFragment::class.java.name)
    }

    /**
     * Passes only the option id on, so the ids built in buildMenuOptions must stay aligned with
     * handleMenuAction.
     */
    private fun showMenuBottomSheet(event: Event) {
        val dialog = OptionsBottomSheetDialog.newInstance(buildMenuOptions(event))
        dialog.setOptionSelectedListener {
            handleMenuAction(it.id, event)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, dialog::class.java.name)
    }

    /**
     * Dialog form of the row menu, used on phones in landscape.
     */
    private fun showMenuDialog(event: Event) {
        val dialog = CustomOptionsDialogFragment.newInstance(buildMenuOptions(event))
        dialog.setOnOptionSelectedCallback {
            handleMenuAction(it.id, event)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, CustomOptionsDialogFragment::class.java.name)
    }

    /**
     * Accepting navigates to the permissions screen, passing true as its argument.
     */
    private fun showPermissionRationale() {
        showAlertDialog(
            R.string.ALERT_TITLE_ATTENTION,
            R.string.EVENTS_REMINDER_ALERT,
            R.string.REUSABLE_KEY_ACCEPT
        ) {
            findNavController().navigate(
                EventsDirections.actionEventsToPermissions(true)
            )
        }
    }

    private fun showEventPopup(event: Event, view: View) {
        val popup = PopupMenu(requireContext(), view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.event_menu, popup.menu)
        popup.setOnMenuItemClickListener { onPopupItemClick(event, it) }
        popup.show()
    }

    /**
     * On API 31 and later this goes through the exact-alarm check; on older versions it opens the
     * small dialog directly.
     */
    private fun onPopupItemClick(event: Event, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.add_reminder -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    checkExactAlarmPermission(event, ::showDialogReminderTime)
                } else showReminderDialogSmall(event)
            }

            R.id.add_to_calendar -> {
                tracker.trackEvent("EVENT_ADD_EVENT_TO_CALENDAR")
                addToCalendar(event)
            }
        }
        // Returns true for every item, unknown ids included, so each click is reported as handled.
        return true
    }

    /**
     * The title is always the add-reminder string and the dialog uses its default size, unlike
     * showDialogReminderTime.
     */
    private fun showReminderDialogSmall(event: Event) {
        val options = buildReminderOptions(event)
        val title = getString(R.string.EVENTS_ADD_REMINDER)
        val dialog = CustomOptionsDialogFragment.newInstance(
            options,
            title
        )
        dialog.setOnOptionSelectedCallback {
            applyReminderOption(it, event)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, CustomOptionsDialogFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // caller attaches the returned root.
        binding = FragmentEventsBinding.inflate(layoutInflater)

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.appBar.toolbar)
        binding.goToView.setOnClickListener { onSearchClick(it) }
        // Starts empty; the rows arrive through updateItems in the state collector.
        myAdapter = EventsAdapter(ArrayList(), requireContext(), object :
            EventAdapterListener {
            override fun onItemClick(event: Event) {
                viewModel.onEventSelected(event)
            }

            override fun onItemMenuClick(event: Event, view: View) {
                if (isTablet()) {
                   showEventPopup(event,view)
                } else if (isPhoneLandscape()) {
                    showMenuDialog(event)
                } else {
                    showMenuBottomSheet(event)
                }
            }
        })
        binding.recyclerView.adapter = myAdapter
        // The decoration takes its header provider from the adapter, so it reads the same items
        // that updateItems sets.
        val headerProvider: StickyHeaderDecoration.StickyHeaderProvider = myAdapter.headerProvider()
        val headerDecoration = StickyHeaderDecoration(headerProvider)
        binding.recyclerView.run {
            addItemDecoration(headerDecoration)
        }
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventsState.collect {
                binding.emptyView.visibility = if (it.events.isEmpty()) View.VISIBLE else View.GONE
                // An empty list clears the seen marker that onViewCreated sets.
                if (it.events.isEmpty()) viewModel.onClearEventsSeen()
                updateScreenTitle(it.profile)
                binding.loadingView.setVisible(it.loading)
                myAdapter.updateItems(it.events)
                // Position 0 is never scrolled to; a positive position is scrolled to 100 ms after
                // updateItems, on the main looper.
                if(it.scrollPosition > 0) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        object : LinearSmoothScroller(requireContext()) {
                            /**
                             * Aligns the target's top with the list's top edge.
                             */
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }

                            // Leaves room for the sticky header when the target is not a header itself
                            override fun calculateDtToFit(
                                viewStart: Int,
                                viewEnd: Int,
                                boxStart: Int,
                                boxEnd: Int,
                                snapPreference: Int
                            ): Int {
                                // Indexes events with scrollPosition, so the position must be
                                // below the list size. For a non-header row at viewStart 600 with
                                // boxStart 0 and a 48 px header, dt is -600 + 48 = -552, so the
                                // row stops 48 px below the top edge.
                                if(it.events.isNotEmpty() && !it.events[it.scrollPosition].isHeader)
                                    return super.calculateDtToFit(viewStart,viewEnd,boxStart,boxEnd,snapPreference)+resources.getDimensionPixelSize(R.dimen.events_list_header_height)
                                return super.calculateDtToFit(viewStart,viewEnd,boxStart,boxEnd,snapPreference)
                            }
                        }.apply {
                            // Inside apply, it is still the collected state; in the following also
                            // block, it is the scroller.
                            targetPosition = it.scrollPosition
                        }.also {
                            binding.recyclerView.layoutManager?.startSmoothScroll(it)
                        }
                    },100)
                }
                // Falls back to the learning-experiences string when the state title is empty.
                binding.goToView.text  = "${getText(R.string.REUSABLE_KEY_GO_TO)} ${it.title.ifEmpty { getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES )}}"
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigationState.collect {
                // onNavigationDone is called after every emission, whichever branch ran, including
                // the empty else.
                when (val effect = it.effect) {
                    is EventsViewModel.NavigationEffect.ShowAlert -> {
                        // An empty message is replaced by the learning-experiences string; the
                        // title is passed through as given.
                        MessageDialog(
                            requireActivity() as AppCompatActivity,
                            effect.message.ifEmpty {
                                getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
                            },
                            effect.title,
                            null,
                            true
                        ).show()
                    }

                    is EventsViewModel.NavigationEffect.Navigate -> {
                        // The destination becomes eventId, with the two leading arguments passed
                        // as null.
                        findNavController().navigate(
                            EventsDirections.actionEventsToDetail(
                                null,
                                null,
                                eventId = effect.destination,
                                from = EventsFragment::class.java.name,
                                fromEvents = true
                            )
                        )
                    }

                    else -> {}
                }
                viewModel.onNavigationDone()
            }
        }
        return binding.root
    }


    override fun onDestroy() {
        // The receiver was registered on the context rather than the view, so it is released here
        // at fragment destruction and not when the view goes.
        reminderReceiver?.let { requireContext().unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Notifies the view model on every return to the foreground, not only on first display.
        viewModel.onResumeEventsScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the events as seen once per created view.
        viewModel.onEventsSeen()
    }
}
