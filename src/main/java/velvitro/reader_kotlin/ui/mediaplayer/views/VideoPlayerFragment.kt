/*
 * Hosts a video player screen: it starts or reconnects an activity-scoped MediaPlayerViewModel
 * from its arguments, then mirrors the model's flows (player state, progress, sleep timer,
 * bookmarks, dialog requests) into the bound views. Control flow runs one way: clicks and touches
 * call view-model methods, and the model's new state comes back through collectors started in
 * onViewCreated. Two fields carry data between collectors: the progress collector writes
 * playbackRemaining, and the timer collector sets sleepTimerActive, which tells the progress
 * collector whether to keep the sleep-timer label up to date. Lifecycle callbacks keep playback
 * going across configuration changes but pause it on a real stop, and disconnect the player once
 * the activity finishes.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.ui.AspectRatioFrameLayout
import es.velvitro.secdigilib.R
import kotlinx.coroutines.Job
import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog.BaseFragment
import app.databinding.FragmentVideoPlayerBinding
import ui.mediaplayer.strategy.PlayerStrategy
import velvitro.reader_kotlin.ui.mediaplayer.views.PlayerParamsProvider
import analytics.Analytics
import utils.StringUtils
import reporting.ErrorReporter
import extensions.setVisible
import utils.durationContentDescription
import utils.formatDuration
import utils.formatSpeed
import utils.hideKeyboard
import utils.isLargeScreen
import utils.isTablet
import utils.makeVisible
import utils.timeTextContentDescription

class VideoPlayerFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the same model and its player survive fragment recreation; that
     * is what lets onCreate call connect instead of init after a restore.
     */
    private val mediaPlayerViewModel: MediaPlayerViewModel by activityViewModel()

    private val accessibilityViewModel: AccessibilityViewModel by viewModel()

    private val analyticsTracker: Analytics by inject()
    private val playerParamsProvider: PlayerParamsProvider by inject()

    private lateinit var binding: FragmentVideoPlayerBinding

    /**
     * Set by the timer collector when the timer runs until the end of the content; while true, the
     * progress collector rewrites the timer label on every progress tick.
     */
    private var sleepTimerActive = false
    /**
     * Formatted time left in the content (duration minus position), written by the progress
     * collector; it stays empty until the first progress emission with a positive duration.
     */
    private var playbackRemaining = ""
    /**
     * Last speed seen in updateUI, passed to the speed dialog so it opens on the current value.
     */
    private var playbackSpeed = 0.0f
    private var bookmarkCount = 0

    private var startedJob: Job? = null
    private var dialogJob: Job? = null

    /**
     * On first creation it builds the player parameters and initial values from the arguments;
     * after a restore it only reconnects. With no arguments at all, nothing is initialised here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (savedInstanceState == null) {
                // The first flag is the "ocs" argument and the fourth is its negation, so exactly
                // one of the two is true.
                mediaPlayerViewModel.init(
                    playerParamsProvider.create(
                        it.getInt("checkoutId"),
                        it.getBoolean("ocs"),
                        false,
                        !it.getBoolean("ocs"),
                        false
                    )
                )
                // Missing string arguments become empty strings, a missing chapter becomes 0, and
                // missing long and float values read as 0 and 0f through the Bundle defaults.
                val initValues = PlayerStrategy.InitValues(
                    it.getString("recordId").orEmpty(),
                    it.getLong("length"),
                    it.getString("author").orEmpty(),
                    it.getString("title").orEmpty(),
                    it.getString("cover").orEmpty(),
                    it.getInt("chapter", 0),
                    it.getLong("progress"),
                    it.getInt("checkoutId"),
                    it.getLong("last_used_date"),
                    it.getString("nubeplayer_id").orEmpty(),
                    false,
                    it.getFloat("speed_value"),
                    false
                )
                mediaPlayerViewModel.initValues(initValues, isTablet(requireContext()))
            } else {
                mediaPlayerViewModel.connect()
            }
        }
    }

    /**
     * Builds the binding and wires the seek bar and transport buttons; the menu buttons and flows
     * are wired later in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoPlayerBinding.inflate(inflater, container, false)

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeks only when the drag ends, so intermediate progress changes do not trigger
            // seeks.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The seek bar counts whole seconds (see the progress collector), so this converts
                // to milliseconds: progress 90 becomes 90000.
                val newPosition = ((seekBar?.progress ?: 0) * 1000)

                mediaPlayerViewModel.onSeekTo(newPosition)
            }
        })
        binding.seekBar.progressDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.progress_rounded_player_video, null)

        binding.playerControls.playPauseButton.setColorFilter(resources.getColor(R.color.color_player))
        binding.playerControls.playPauseButton.setOnClickListener(::onPlayPauseClicked)
        binding.playerControls.rewindButton.setOnClickListener(::onRewindClicked)
        binding.playerControls.forwardButton.setOnClickListener(::onForwardClicked)

        // This toggle also calls playPause, the same as the main play/pause button.
        binding.accessibilityControlsToggle.setOnClickListener(::onAccessibilityToggleClicked)

        return binding.root
    }

    /**
     * Only when the activity is finishing is playback paused and the player torn down; on a plain
     * fragment destroy the player is left as it is.
     */
    override fun onDestroy() {
        if (requireActivity().isFinishing) {
            mediaPlayerViewModel.pause()
            super.onDestroy()
            // Posted to the main looper, so the disconnect runs after super.onDestroy has returned
            // rather than inside it.
            Handler(Looper.getMainLooper()).post {
                onDisconnectPlayer()
            }
        } else {
            super.onDestroy()
        }
    }

    /**
     * Tells the view model about a rotation or similar change before the view goes, then cancels
     * the two stored collectors; the other collectors end with lifecycleScope.
     */
    override fun onDestroyView() {
        if (requireActivity().isChangingConfigurations) {
            mediaPlayerViewModel.onConfigurationChanged()
        }
        startedJob?.cancel()
        dialogJob?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayerViewModel.onVideoResume()
    }

    /**
     * Pauses on a real stop (backgrounding) but not during a configuration change, so rotation
     * does not interrupt playback.
     */
    override fun onStop() {
        super.onStop()
        if (!requireActivity().isChangingConfigurations) {
            mediaPlayerViewModel.pause()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTitle("", true)

        binding.playerMenu.speedText.setOnClickListener(::onSpeedClicked)
        binding.playerMenu.chapterButton.setOnClickListener(::onChapterClicked)
        binding.playerMenu.sleepTimerButton.setOnClickListener(::onSleepTimerClicked)
        binding.playerMenu.bookmarkButton.setOnClickListener(::onBookmarkClicked)

        // Each collector runs only while the fragment is at least started, so views are not
        // updated while it is stopped.
        startedJob = lifecycleScope.launchWhenStarted {
            mediaPlayerViewModel.state.collect(::updateUI)
        }

        dialogJob = lifecycleScope.launchWhenStarted {
            // A null dialog event hides the keyboard instead of showing a dialog.
            mediaPlayerViewModel.dialogToShow.collect {
                if (it != null)
                    handleDialog(it)
                else
                    hideKeyboard(requireActivity())
            }
        }

        lifecycleScope.launchWhenStarted {
            accessibilityViewModel.accessibilityState.collect {
                mediaPlayerViewModel.setIsLayoutAccessibleEnabled(it)
            }
        }

        // Active timer: show the label, highlight the container and tint the icon black. Inactive
        // with no time left: reset icon, label and background. An inactive state with time still
        // left changes nothing.
        lifecycleScope.launchWhenStarted {
            mediaPlayerViewModel.timerState.collect {
                if (it.isActive) {
                    sleepTimerActive = it.untilEnd

                    val label = binding.playerMenu.sleepTimer.sleepTimerLabel

                    // "Until end" shows the content's remaining time from playbackRemaining, which
                    // may still be empty before the first progress update; otherwise the timer's
                    // own countdown text is shown.
                    if (it.untilEnd) {
                        label.contentDescription =
                            timeTextContentDescription(requireContext(), playbackRemaining)
                        label.text = playbackRemaining
                    } else {
                        label.contentDescription =
                            timeTextContentDescription(requireContext(), it.timeLeftText)
                        label.text = it.timeLeftText
                    }

                    makeVisible(label)
                    binding.playerMenu.sleepTimer.sleepTimerContainer.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.background_rounded_player_video, null)
                    binding.playerMenu.sleepTimer.sleepTimerIcon.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.black)
                    )
                } else if (it.millisLeft <= 0L) {
                    binding.playerMenu.sleepTimer.sleepTimerIcon.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                    sleepTimerActive = false
                    // Large screens drop the label from layout; other screens keep its space so
                    // the layout does not shift.
                    binding.playerMenu.sleepTimer.sleepTimerLabel.visibility =
                        if (isLargeScreen(resources)) View.GONE else View.INVISIBLE
                    binding.playerMenu.sleepTimer.sleepTimerContainer.background = null
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            mediaPlayerViewModel.progressUiState
                .collect {
                    // Emissions with a zero or negative duration are skipped entirely, leaving all
                    // progress views as they were.
                    if (it.duration > 0L) {
                        // Seek bar units are seconds, truncated: a duration of 125400 ms gives max
                        // 125, and a position of 61999 ms gives progress 61. Max is only
                        // reassigned when it changes.
                        if (binding.seekBar.max != (it.duration / 1000).toInt()) {
                            binding.seekBar.max = (it.duration / 1000).toInt()
                        }

                        binding.seekBar.secondaryProgress = (it.bufferedPosition / 1000).toInt()
                        binding.seekBar.progress = (it.position / 1000).toInt()

                        binding.currentTime.text = formatDuration(
                            requireContext(),
                            it.position,
                            true
                        )
                        binding.currentTime.contentDescription =
                            durationContentDescription(requireContext(), it.position)

                        binding.totalTime.text = formatDuration(
                            requireContext(),
                            it.duration,
                            true
                        )
                        binding.totalTime.contentDescription =
                            durationContentDescription(requireContext(), it.duration)

                        // Duration 125400 and position 61000 give 64400 ms, which is formatted
                        // here for the sleep-timer label.
                        playbackRemaining = formatDuration(
                            requireContext(),
                            it.duration - it.position,
                            true
                        )

                        // Keeps an "until end" sleep timer counting down with the content, since
                        // the timer collector only writes the label when the timer state itself
                        // changes.
                        if (sleepTimerActive) {
                            binding.playerMenu.sleepTimer.sleepTimerLabel.text = playbackRemaining
                            binding.playerMenu.sleepTimer.sleepTimerIcon.contentDescription =
                                getString(R.string.PLAYER_SLEEP_TIMER_TITLE) + durationContentDescription(
                                    requireContext(),
                                    it.duration - it.position
                                )
                        }

                        binding.seekBar.setDots(it.dots)
                    }
                }
        }

        lifecycleScope.launchWhenStarted {
            mediaPlayerViewModel.bookmarksState
                .collect {
                    // Only the count is kept, taken from the latest bookmark list.
                    bookmarkCount = it.bookmarks.size
                }
        }

        binding.backButton.setOnClickListener(::onCloseClicked)

        // All three layers share one touch handler, so a touch on any of them reaches the view
        // model.
        arrayOf(
            binding.touchOverlay, binding.playerView, binding.controlsOverlay
        ).forEach {
            it.setOnTouchListener(::onPlayerTouch)
        }

        setupAccessibilityOrder()
    }

    /**
     * Only on non-tablet devices: landscape fills the frame, portrait keeps the full width and
     * scales height to the aspect ratio.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!StringUtils.isTabletDevice()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            } else {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
        }
    }

    private fun onRewindClicked(view: View) {
        mediaPlayerViewModel.rewind()
    }

    private fun onPlayPauseClicked(view: View) {
        mediaPlayerViewModel.playPause()
    }

    private fun onForwardClicked(view: View) {
        mediaPlayerViewModel.forward()
    }

    private fun onAccessibilityToggleClicked(view: View) {
        mediaPlayerViewModel.playPause()
    }

    /**
     * Runs after onDestroy when the activity finishes; it disconnects the model, pauses the view
     * and detaches the player from it.
     */
    private fun onDisconnectPlayer() {
        mediaPlayerViewModel.disconnect(false)
        binding.playerView.onPause()
        binding.playerView.player = null
    }

    private fun onBookmarkClicked(view: View) {
        analyticsTracker.trackEvent("EVENT_OPEN_BOOKMARKS_LIST_VIDEO")
        mediaPlayerViewModel.onAddBookmarkOptionClicked()
    }

    private fun onCloseClicked(view: View) {
        mediaPlayerViewModel.stop()
        requireActivity().finish()
    }

    /**
     * Consumes every event by returning true. DOWN reports a screen tap to the view model; UP
     * calls performClick so the view still reports a click.
     */
    private fun onPlayerTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> view?.performClick()
            MotionEvent.ACTION_DOWN -> mediaPlayerViewModel.onScreenClicked()
        }
        return true
    }

    private fun onSpeedClicked(view: View) {
        analyticsTracker.trackEvent("EVENT_VIDEO_SPEED_MENU")
        mediaPlayerViewModel.onSpeedOptionClicked()
    }

    private fun onChapterClicked(view: View) {
        analyticsTracker.trackEvent("EVENT_OPEN_VIDEO_TOC")
        mediaPlayerViewModel.onChapterOptionClicked()
    }

    private fun onSleepTimerClicked(view: View) {
        analyticsTracker.trackEvent("EVENT_VIDEO_SLEEP_TIMER")
        mediaPlayerViewModel.onTimerOptionClicked()
    }

    /**
     * Sets the screen-reader order play/pause, rewind, forward, speed, chapter, bookmark, sleep
     * timer, with play/pause placed after the chapter label and each control set before the back
     * button.
     */
    private fun setupAccessibilityOrder() {
        binding.playerControls.playPauseButton.apply {
            accessibilityTraversalAfter = R.id.chapter
            accessibilityTraversalBefore = R.id.rewind_button
        }

        binding.playerControls.rewindButton.apply {
            accessibilityTraversalAfter = R.id.play_pause_button
            accessibilityTraversalBefore = R.id.back_button
        }

        binding.playerControls.forwardButton.apply {
            accessibilityTraversalAfter = R.id.rewind_button
            accessibilityTraversalBefore = R.id.back_button
        }

        binding.playerMenu.speedText.apply {
            accessibilityTraversalAfter = R.id.forward_button
            accessibilityTraversalBefore = R.id.back_button
        }

        binding.playerMenu.chapterButton.apply {
            accessibilityTraversalAfter = R.id.speed_text
            accessibilityTraversalBefore = R.id.back_button
        }

        binding.playerMenu.bookmarkButton.apply {
            accessibilityTraversalAfter = R.id.chapter_button
            accessibilityTraversalBefore = R.id.back_button
        }

        binding.playerMenu.sleepTimerButton.apply {
            accessibilityTraversalAfter = R.id.bookmark_button
            accessibilityTraversalBefore = R.id.back_button
        }

        // Read out as the speed prompt followed by the current speed text, such as "1.5x", built
        // each time the node is created so it follows speed changes.
        binding.playerMenu.speedText.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription =
                    getString(R.string.PLAYER_SPEED_SLEEP_TIMER) + binding.playerMenu.speedText.text.toString()
            }
        }
    }

    /**
     * Dialogs are shown on the child fragment manager; the timer and speed dialogs get the screen
     * position of their button so they can be placed next to it.
     */
    private fun handleDialog(dialogType: MediaPlayerViewModel.DialogEvent) {
        when (dialogType) {
            MediaPlayerViewModel.DialogEvent.ADD_BOOKMARK -> {
                val addBookmarkDialog = AddBookmarkDialogFragment.newInstance()
                addBookmarkDialog.show(childFragmentManager, AddBookmarkDialogFragment.tag)
            }
            MediaPlayerViewModel.DialogEvent.TIMER -> {
                val coordinates = IntArray(2)
                binding.playerMenu.sleepTimerButton.getLocationOnScreen(coordinates)
                val xSleep = coordinates[0]
                val ySleep = coordinates[1]

                // Reads the current timer option straight from the state flow so the dialog opens
                // on the active choice.
                val sleepTimerState = mediaPlayerViewModel.timerState.value
                val sleepTimerValue = sleepTimerState.option.value

                val dialog = SleepTimerDialogFragment.newInstance(
                    sleepTimerValue,
                    xSleep,
                    ySleep,
                    true
                )
                dialog.show(childFragmentManager, SleepTimerDialogFragment.getTag())
            }
            MediaPlayerViewModel.DialogEvent.CHAPTERS -> {
                // Passes the current title and the root view's size, which are zero if the layout
                // has not been measured yet.
                val sdfDialog = SdfBottomSheet.newInstance(
                    binding.titleText.text.toString(),
                    binding.root.height,
                    binding.root.width
                )
                sdfDialog.show(
                    childFragmentManager,
                    SdfBottomSheet::class.java.simpleName
                )
            }
            MediaPlayerViewModel.DialogEvent.SPEED -> {
                val coordinates = IntArray(2)
                binding.playerMenu.speedText.getLocationOnScreen(coordinates)
                // Shifted 80 pixels right of the speed text's left edge: a button at x 300 gives
                // 380.
                val x = coordinates[0] + 80
                val y = coordinates[1]
                val speedDialogFragment = SpeedDialogFragment.newInstance(
                    playbackSpeed,
                    x,
                    y,
                    true
                )
                speedDialogFragment.show(childFragmentManager, SpeedDialogFragment.getTag())
            }
            else -> {
            }
        }
    }

    /**
     * While playing, the toggle is activated and labelled as opening the menu; while paused, it is
     * labelled as closing it.
     */
    private fun setAccessibilityToggle(isPlaying: Boolean) {
        binding.accessibilityControlsToggle.apply {
            isActivated = isPlaying
            contentDescription =
                getString(if (isPlaying) R.string.ACCESSIBILITY_OPEN_MENU else R.string.ACCESSIBILITY_CLOSE_MENU)
        }
    }

    /**
     * Swaps icon and spoken label for the play state, then tints the icon white with SRC_IN so
     * only its shape is coloured.
     */
    private fun updatePlayPauseButton(isPlaying: Boolean) {
        with(binding.playerControls.playPauseButton) {
            if (isPlaying) {
                contentDescription = context.getString(R.string.PLAYER_PAUSE_BUTTON)
                setImageResource(R.drawable.i_pause)
            } else {
                contentDescription = context.getString(R.string.PLAYER_PLAY_BUTTON)
                setImageResource(R.drawable.i_play)
            }
            setColorFilter(this.resources.getColor(R.color.white), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Applies one PlayerUiState emission to the views; it runs for every emission, so each step
     * must be safe to repeat.
     */
    private fun updateUI(state: MediaPlayerViewModel.PlayerUiState) {

        binding.accessibilityControlsToggle.apply {
            setVisible(state.isAccessibleLayout)
            // In the accessible layout the controls are tied to playback, shown only while paused,
            // and showControls is ignored.
            if (state.isAccessibleLayout) {
                setAccessibilityToggle(state.isPlaying)
                binding.playerControlsGroup.setVisible(!state.isPlaying)
            }
        }

        // A null showControls leaves the controls' current visibility as it is.
        if (state.showControls != null && !state.isAccessibleLayout) {
            binding.playerControlsGroup.setVisible(state.showControls == true)
        }

        // With no chapter title, a numbered label is used, counting from one: index 0 shows
        // chapter 1.
        binding.chapter.text =
            state.chapterTitle.ifEmpty { getString(R.string.PLAYER_CHAPTER_LABEL, state.chapterIndex + 1) }
        binding.titleText.text = state.title

        updatePlayPauseButton(state.isPlaying)

        // A speed of 1.5 gives formatSpeed("1.5") followed by "x".
        binding.playerMenu.speedText.text = formatSpeed(state.speed.toString()) + "x"
        playbackSpeed = state.speed

        // The player is attached and the error provider installed only when a different instance
        // arrives, not on every state update.
        state.player?.let {
            if (binding.playerView.player != it) {
                binding.playerView.player = it
                // On a playback error it stops playback, sends a report labelled with the activity
                // class and error message, and returns code 0 with an empty message for the view
                // to show.
                binding.playerView.setErrorMessageProvider { throwable: PlaybackException ->
                    mediaPlayerViewModel.stop()
                    val bugsnagError =
                        StringUtils.createErrorReport(
                            throwable,
                            MediaPlayerActivity::class.java,
                            "ExoPlayerError",
                            throwable.message,
                            0
                        )
                    ErrorReporter.report(bugsnagError)
                    Pair(0, "")
                }
            }
        }
    }

    companion object {
        /**
         * Argument keys here must match those read in onCreate; "speed_value" becomes the initial
         * speed, and the missing-key defaults apply only to keys not set here.
         */
        fun newInstance(
            recordId: String,
            author: String,
            title: String,
            cover: String,
            nubeplayerId: String,
            ocs: Boolean,
            length: Long,
            chapter: Int,
            progress: Long,
            checkoutId: Int,
            lastUsedDate: Long,
            speed: Float
        ): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            fragment.arguments = Bundle().apply {
                putString("recordId", recordId)
                putBoolean("ocs", ocs)
                putLong("length", length)
                putString("title", title)
                putString("author", author)
                putString("cover", cover)
                putString("nubeplayer_id", nubeplayerId)
                putInt("chapter", chapter)
                putLong("progress", progress)
                putInt("checkoutId", checkoutId)
                putLong("last_used_date", lastUsedDate)
                putFloat("speed_value", speed)
            }
            return fragment
        }
    }
}
