/*
 * Hosts the app's main screen and routes events between the view models, the navigation graph and
 * other activities. onCreate builds one of two layouts: a bottom bar on phones, or a navigation
 * view plus drawer fragment on 7- or 10-inch tablets. It then starts collectors that turn
 * view-model state into UI actions by calling back into the internal methods here. Most of those
 * methods report completion to the view model right after acting, so the same navigation event is
 * not handled twice. Incoming intents (notifications, logout, deep links, player) are dispatched
 * in onCreate and onNewIntent.
 */
package velvitro.reader_kotlin.ui.main

import dialogs.AlertDialogs
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.databinding.ActivityMainBinding
import app.dialog.BaseActivity
import app.model.RootStatus
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import device.is7xOr10Inches
import device.isMediaPlayerEnabled
import es.velvitro.secdigilib.R
import introduction.IntroductionFlow
import kotlinx.coroutines.launch
import logging.Logger
import notifications.NotificationType
import velvitro.reader.record.view.RecordFragment
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import velvitro.reader_kotlin.ui.main.drawer.DrawerFragment
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity
import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel
import velvitro.reader_kotlin.ui.recommend.viewmodels.RecommendViewModel
import velvitro.reader_kotlin.ui.records.model.RecordRssUI
import host.HostActivity
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsNotificationsViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader_kotlin.ui.update.viewModels.UpdateAppViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.error.ClosedScopeException
import analytics.Analytics
import utils.AppSharer
import app.common.TextFormatter
import whatsnew.WhatsNewDialog

/**
 * Besides hosting navigation, it answers bookshelf requests from RecordFragment and exposes its
 * view models and launchers internally so the collector classes can drive them.
 */
class MainActivity : BaseActivity(), RecordFragment.BookshelfRequester, HostActivity {

    companion object {
        /**
         * A process-wide flag, set to true only once onCreate has finished and set to false in
         * onDestroy.
         */
        private var active = false

        fun isActive(): Boolean = active
    }

    internal lateinit var binding: ActivityMainBinding

    internal val mainViewModel: MainViewModel by viewModel()
    internal val drawerViewModel: DrawerViewModel by viewModel()
    private val navigationViewModel: NavigationViewModel by viewModel()
    internal val mediaPlayerViewModel: MediaPlayerViewModel by viewModel()
    private val recommendViewModel: RecommendViewModel by viewModel()
    internal val updateAppViewModel: UpdateAppViewModel by viewModel()
    private val rateViewModel: RateViewModel by viewModel()
    internal val settingsNotificationsViewModel: SettingsNotificationsViewModel by viewModel()

    /**
     * Forwards app foreground and background broadcasts to the main view model; any other action
     * is ignored.
     */
    private val appStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "velvitro.action.foreground") {
                mainViewModel.goingToForeground()
            } else if (intent?.action == "velvitro.action.background") {
                mainViewModel.goingToBackground()
            }
        }
    }

    private val analytics: Analytics by inject()

    internal lateinit var navController: NavController

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * When the media player is enabled and the current item reported by settings is finished, the
     * mini player is dismissed, so a completed item does not stay on screen after launch.
     */
    private fun dismissFinishedMiniPlayer() {
        if (isMediaPlayerEnabled(this)) {
            settings.let {
                if (it.currentItem()?.isFinished == true) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Uses commitAllowingStateLoss so removal still goes through if the activity state has already
     * been saved; if no fragment has the tag, nothing happens.
     */
    internal fun removeMiniPlayer() {
        val miniPlayer = supportFragmentManager.findFragmentByTag("MINI_PLAYER")
        if (miniPlayer != null) {
            supportFragmentManager.beginTransaction().remove(miniPlayer).commitAllowingStateLoss()
        }
    }

    private fun notifyAppOpen() {
        recommendViewModel.onAppOpen()
        rateViewModel.onAppOpen()
    }

    /**
     * All launchers are registered as field initializers, during construction and before the
     * activity starts, as the Activity Result API requires. Only RESULT_OK is passed to the view
     * model; a cancelled onboarding leaves it unnotified.
     */
    private val onboardingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                mainViewModel.onOnboardingNavigationDone()
            }
        }

    private val changePasswordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                mainViewModel.onChangePasswordCompleted()
            }
        }

    /**
     * The permission is marked as requested whatever the user chose, and the choice is tracked as
     * an on or off event.
     */
    internal val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            settingsNotificationsViewModel.setNotificationPermissionRequested()
            analytics.track(
                when (granted) {
                    true -> "EVENT_NOTIFICATIONS_ON"
                    false -> "EVENT_NOTIFICATIONS_OFF"
                }
            )
        }

    /**
     * Only accepted or cancelled update flows are tracked; any other result code is ignored.
     */
    internal val updateAppLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                RESULT_OK -> analytics.track("EVENT_ACCEPT_UPDATE_APP")
                RESULT_CANCELED -> analytics.track("EVENT_DISCARD_UPDATE_APP")
                else -> Unit
            }
        }

    /**
     * Marks the navigation handled as soon as the screen is launched; success comes later and
     * separately through the launcher callback.
     */
    internal fun launchChangePassword() {
        changePasswordLauncher.launch(Intent(this, ChangePassActivity::class.java))
        mainViewModel.navigationToChangePasswordCompleted()
    }

    /**
     * Unlike showSplash, this tags the splash intent with the restart action. Both finish this
     * activity after telling the view model.
     */
    internal fun restartToSplash() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.action = SplashActivity.restartAction()
        startActivity(intent)
        mainViewModel.navigationToSplashCompleted()
        finish()
    }

    internal fun showSplash() {
        startActivity(Intent(this, SplashActivity::class.java))
        mainViewModel.navigationToSplashCompleted()
        finish()
    }

    /**
     * Matching ignores case, and a null action matches nothing. Hold, expired and normal
     * notifications all open the notifications destination and differ only in the tracked event.
     * Unlinked shows the deactivation alert. Any other action that contains "notification" is
     * ignored.
     */
    private fun handleNotificationIntent(intent: Intent) {
        val action = intent.action
        when {
            action.equals(NotificationType.NOTIFICATION_HOLD.value(), true) -> {
                analytics.track("EVENT_NOTIFICATION_OPEN_TYPE1")
                navigationViewModel.navigationRequest(NavigationViewModel.NavigationRequest.Notification)
            }
            action.equals(NotificationType.NOTIFICATION_EXPIRED.value(), true) -> {
                analytics.track("EVENT_NOTIFICATION_OPEN_TYPE2")
                navigationViewModel.navigationRequest(NavigationViewModel.NavigationRequest.Notification)
            }
            action.equals(NotificationType.NOTIFICATION_NORMAL.value(), true) -> {
                analytics.track("EVENT_NOTIFICATION_OPEN_TYPE3")
                navigationViewModel.navigationRequest(NavigationViewModel.NavigationRequest.Notification)
            }
            action.equals(NotificationType.NOTIFICATION_UNLINKED.value(), true) -> {
                analytics.track("EVENT_NOTIFICATION_OPEN_TYPE4")
                showUnlinkedAlert()
            }
        }
    }

    private fun isLogoutIntent(intent: Intent) =
        intent.action == "action_user_logout" || intent.action == "action_user_error_token"

    /**
     * This check is case-sensitive, while the type matching in handleNotificationIntent is not.
     */
    private fun isNotificationIntent(intent: Intent) =
        intent.action?.contains("notification") == true

    private fun isOpenPlayerIntent(intent: Intent) =
        intent.action == "action_user_open_player"

    internal fun shareAppViaRate() {
        AppSharer.rateApp(this)
        rateViewModel.onAppShared()
    }

    internal fun shareAppViaRecommend() {
        AppSharer.recommendApp(this)
        recommendViewModel.onAppShared()
    }

    /**
     * Phones switch the bottom bar item, which lets NavigationUI perform the navigation; tablets
     * ask the drawer view model to select the destination.
     */
    internal fun selectBookshelfTab() {
        when {
            binding.bottomNavigation != null ->
                (binding.bottomNavigation as NavigationBarView).selectedItemId = R.id.bookshelf_nav_graph
            binding.navigationView != null ->
                drawerViewModel.onDestinationSelected(DrawerViewModel.Destination.BOOKSHELF)
        }
        mainViewModel.onNavigationDone()
    }

    internal fun selectMoreTab() {
        when {
            binding.bottomNavigation != null ->
                (binding.bottomNavigation as NavigationBarView).selectedItemId = R.id.more_nav_graph
            binding.navigationView != null ->
                drawerViewModel.onDestinationSelected(DrawerViewModel.Destination.HOLD)
        }
    }

    internal fun selectHomeTab() {
        when {
            binding.bottomNavigation != null ->
                binding.bottomNavigation?.selectedItemId = R.id.home_nav_graph
            binding.navigationView != null ->
                drawerViewModel.onDestinationSelected(DrawerViewModel.Destination.CATALOG)
        }
        mainViewModel.onNavigationDone()
    }

    /**
     * On phones this selects the same bottom bar item as selectMoreTab; only the drawer path names
     * a separate notifications destination.
     */
    internal fun selectNotificationsTab() {
        when {
            binding.bottomNavigation != null ->
                (binding.bottomNavigation as NavigationBarView).selectedItemId = R.id.more_nav_graph
            binding.navigationView != null ->
                drawerViewModel.onDestinationSelected(DrawerViewModel.Destination.NOTIFICATIONS)
        }
    }

    /**
     * getContentIfNotHandled consumes each root status event once, so re-observing after a
     * recreation does not log or track it again. Every status is logged and tracked. Any status
     * other than NOT_ROOTED applies TextFormatter, and a closed Koin scope there is swallowed.
     */
    private fun observeRootStatus() {
        mainViewModel.rootStatusEvent.observe(this) {
            it.getContentIfNotHandled()?.apply {
                val serviceLocatorInit: Analytics by this@MainActivity.inject()
                Logger.log(this)
                serviceLocatorInit.trackRootStatus(this)

                if (this != RootStatus.NOT_ROOTED) {
                    try {
                        TextFormatter.applyTo(this@MainActivity)
                    } catch (e: ClosedScopeException) {
                        // the Koin scope may already be closed
                    }
                }
            }
        }
    }

    /**
     * repeatOnLifecycle cancels the collection when the activity stops and starts a fresh one on
     * the next start.
     */
    private fun observeUpdateAppEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateAppViewModel.updateState.collect(UpdateStateCollector(this@MainActivity))
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the whole task, so the splash screen starts from a clean
     * stack.
     */
    private fun restartApp() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * The view model hears that the alert was shown right away; deactivation is only accepted when
     * the user presses the positive button.
     */
    internal fun showUnlinkedAlert() {
        val title = getString(R.string.ALERT_TITLE_ERROR)
        val message = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_DEVICE_UNLINKED)
        AlertDialogs.showAlert(
            this, false, title, message,
            positiveAction = { mainViewModel.onAcceptDeviceDeactivation() }
        )
        mainViewModel.onDeactivationAlertShown()
    }

    internal fun showIntroduction(fullIntroduction: Boolean) {
        IntroductionFlow(this, fullIntroduction).show()
        mainViewModel.onShowIntroductionDone(fullIntroduction)
    }

    internal fun launchOnboarding() {
        val intent = Intent(this, OnboardingActivity::class.java)
        intent.putExtra("who_open_activity", 1)
        onboardingLauncher.launch(intent)
    }

    /**
     * Shows the dialog, or reuses the one already shown, and reports its dismissal to the view
     * model. If the fragment has no dialog, dismissal is reported at once so the flow does not
     * wait on it.
     */
    internal fun showWhatsNew() {
        // The one already shown (a state emitted again, a screen rebuilt after a configuration
        // change) is kept; a new one is shown at once, so its dialog exists for the listener.
        val whatsNewDialog = supportFragmentManager.findFragmentByTag(WhatsNewDialog::class.simpleName) as? WhatsNewDialog
            ?: WhatsNewDialog.newInstance().apply { showNow(supportFragmentManager, WhatsNewDialog::class.simpleName) }
        val dialog = whatsNewDialog.dialog
        if (dialog == null) {
            mainViewModel.onWhatsNewDismiss()
            return
        }
        // The fragment's own dismissal still runs, so the closed dialog leaves the screen for good.
        dialog.setOnDismissListener { mainViewModel.onWhatsNewDismiss(); whatsNewDialog.onDismiss(it) }
    }

    /**
     * Records in onCreate which layout was built, so a configuration change can tell whether the
     * size class flipped.
     */
    private var isTabletLayout: Boolean = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A rotation or resize that moves the device across the tablet threshold needs the other
        // layout. The app restarts rather than patching the views. A change that keeps the same
        // class is absorbed here.
        if (this.isTabletLayout != is7xOr10Inches()) {
            restartApp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bottomNavigationView = binding.bottomNavigation
        val navigationView = binding.navigationView

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_main2) as NavHostFragment
        navController = navHostFragment.navController

        val intent = getIntent()
        val isNotificationIntent = isNotificationIntent(intent)
        this.isTabletLayout = is7xOr10Inches()

        // The phone layout expects bottomNavigation to be present, and the cast fails if it is
        // not.
        if (!is7xOr10Inches()) {
            NavigationUI.setupWithNavController(bottomNavigationView as NavigationBarView, navController)
            // Reselecting a tab whose item id is a nested graph pops that graph back to its start
            // destination, keeping the destination itself (inclusive false). For example,
            // reselecting a tab three screens deep returns to its first screen.
            bottomNavigationView.setOnItemReselectedListener { item ->
                val reselectedHost = supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment_activity_main2) as? NavHostFragment
                val node = reselectedHost?.navController?.graph?.findNode(item.itemId)
                if (reselectedHost != null && node is NavGraph) {
                    reselectedHost.navController.popBackStack(node.startDestinationId, false)
                }
            }
        } else {
            (navigationView as NavigationView).setupWithNavController(navController)
            // On tablets the drawer content is a separate fragment, and its collapsed state drives
            // the drawer width through DrawerWidthCollector.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.drawer_fragment, DrawerFragment(), "drawerFragment")
                .commit()
            lifecycleScope.launchWhenStarted {
                drawerViewModel.collapsedState.collect(DrawerWidthCollector(this@MainActivity))
            }
        }

        // record_nav_graph is the only top-level destination. The fallback returns false, so an up
        // action with no destination to go back to is reported as not handled.
        appBarConfiguration = AppBarConfiguration(setOf(R.id.record_nav_graph)) {
            false
        }
        observeRootStatus()
        observeUpdateAppEvents()
        // launchWhenResumed pauses media-player state handling whenever the activity leaves the
        // resumed state. The launchWhenStarted collectors below suspend while stopped rather than
        // being cancelled.
        lifecycleScope.launchWhenResumed {
            mediaPlayerViewModel.state.collect(MediaPlayerStateCollector(this@MainActivity))
        }
        lifecycleScope.launchWhenStarted {
            mediaPlayerViewModel.navigationState.collect(DialogStateCollector(this@MainActivity))
        }
        lifecycleScope.launchWhenStarted {
            mainViewModel.state.collect(MainStateCollector(this@MainActivity))
        }
        lifecycleScope.launchWhenStarted {
            mainViewModel.navigationState.collect(MainEventCollector(this@MainActivity))
        }
        lifecycleScope.launchWhenStarted {
            navigationViewModel.state.collect(NavigationEventCollector(this@MainActivity))
        }
        lifecycleScope.launchWhenStarted {
            settingsNotificationsViewModel.notificationsState.collect(PermissionStateCollector(this@MainActivity))
        }
        lifecycleScope.launchWhenStarted {
            recommendViewModel.state.collect(RecommendStateCollector(this@MainActivity))
        }
        lifecycleScope.launchWhenStarted {
            rateViewModel.state.collect(RateStateCollector(this@MainActivity))
        }
        notifyAppOpen()
        val filter = IntentFilter()
        filter.addAction("velvitro.action.background")
        filter.addAction("velvitro.action.foreground")
        // RECEIVER_NOT_EXPORTED limits the foreground and background broadcasts to ones sent from
        // within the app.
        ContextCompat.registerReceiver(this, appStateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        settingsNotificationsViewModel.onNotificationPermissionRequest()
        // The initial view-model setup runs only on a fresh creation, not on a recreation after a
        // configuration change or process restore.
        if (savedInstanceState == null) {
            mainViewModel.onCreateView(isNotificationIntent, intent.dataString)
        }
        dismissFinishedMiniPlayer()
        if (isNotificationIntent) {
            handleNotificationIntent(intent)
        }
        // Set last, so isActive is true only once setup has run.
        active = true
    }

    override fun onDestroy() {
        mediaPlayerViewModel.onDestroy()
        active = false
        super.onDestroy()
    }

    /**
     * The deep link is read from the new intent before setIntent replaces the stored one. A logout
     * or token error wins over a deep link; otherwise a non-null data string goes to the view
     * model.
     */
    override fun onNewIntent(intent: Intent) {
        val deepLink = intent.dataString
        super.onNewIntent(intent)
        setIntent(intent)
        if (isLogoutIntent(intent)) {
            // Expects the error type extra on every logout intent, and turns it into a message
            // that is both logged and passed on for the logout.
            val errorType = intent.getSerializableExtra("deactivate_user_intent_error") as DeactivateUserIntent.ErrorType
            val errorMsg = getString(DeactivateUserIntent.messageResId(errorType))
            Logger.logError(Throwable(errorMsg))
            mainViewModel.userLogout(errorMsg)
        } else if (deepLink != null) {
            mainViewModel.onNewIntent(deepLink)
        }
        // Notification intents are dispatched to handleNotificationIntent only. Every other
        // intent, logout ones included, is offered to the navigation controller as a deep link,
        // after opening the player if asked.
        if (isNotificationIntent(intent)) {
            handleNotificationIntent(intent)
        } else {
            if (isOpenPlayerIntent(intent)) {
                mediaPlayerViewModel.onMiniPlayerClick()
            }
            navController.handleDeepLink(intent)
        }
    }

    override fun requestBookshelfTab() {
        selectBookshelfTab()
    }

    /**
     * Both the recommend and rate flows count each resource opened by id.
     */
    fun openRecord(recordId: String) {
        recommendViewModel.onResourceOpen(recordId)
        rateViewModel.onResourceOpen(recordId)
    }

    /**
     * Reconnects the media player on every resume, then lets the other view models react to the
     * resume.
     */
    override fun onResume() {
        super.onResume()
        mediaPlayerViewModel.connect()
        recommendViewModel.onResume()
        rateViewModel.onResume()
        mediaPlayerViewModel.sendForcePendingStats()
        mainViewModel.onResume()
    }

    override fun onStop() {
        super.onStop()
        mediaPlayerViewModel.stopView()
    }

    /**
     * Any RESULT_OK, whatever the request code, refreshes the drawer's user photo. Request 12
     * reports the introduction as closed. Request 17 with extras navigates to the record graph
     * with a bundle built from ARG_RECORD.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            drawerViewModel.onUserPhotoChanged()
        }
        if (requestCode == 12) {
            mainViewModel.onIntroductoryIsClosed()
        } else if (requestCode == 17) {
            if (data?.extras != null) {
                val bundle = Bundle()
                // If the record is missing, the bundle still carries a null id and record, and
                // navigation still happens; the children list is passed as an array only when
                // present.
                val record: RecordRssUI? = data.getParcelableExtra("ARG_RECORD")
                bundle.putString("bundle_record_id", record?.recordId)
                record?.children?.let { bundle.putParcelableArray("bundle_record_rss_child", it.toTypedArray()) }
                bundle.putParcelable("bundle_record_rss", record)
                navController.navigate(R.id.action_global_record_nav_graph, bundle)
            }
        }
    }
}
