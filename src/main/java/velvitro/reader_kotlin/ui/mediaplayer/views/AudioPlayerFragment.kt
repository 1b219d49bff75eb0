/*
 * Shows an audiobook player screen in either a full layout or a compact mini-player layout, chosen
 * by a boolean fragment argument. A MediaPlayerViewModel scoped to the activity is shared with any
 * other fragment that uses it. On first creation the full player initialises it from the
 * arguments; otherwise the fragment only connects to it. Taps on the controls go to the view
 * model, and five flows are collected while the fragment is started. Those flows redraw chapter,
 * timer and progress views and open dialogs. Progress, remaining time and the timer label share
 * the cached remainingTimeText, so progress updates also refresh an end-of-chapter timer.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dialog.BaseFragment
import databinding.AudioPlayerBinding
import databinding.ControlsBinding
import databinding.TopTenTitle
import es.velvitro.secdigilib.R
import extensions.changeVisibility
import extensions.loadImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import player.PlayerConfig
import ui.mediaplayer.strategy.PlayerStrategy
import utils.DisplayUtils
import utils.formatSpeed
import extensions.hide
import extensions.setVisible
import extensions.show

/**
 * Every view accessor below returns null when the current layout lacks that view, so callers use
 * safe calls throughout.
 */
class AudioPlayerFragment : BaseFragment() {
  /**
   * Assigned in onCreateView to one of two generated layouts, so no view getter may run before
   * then.
   */
  private lateinit var binding: ViewBinding

  /**
   * Taken from the activity, so a full player and a mini player in the same activity see the same
   * state.
   */
  private val viewModel: MediaPlayerViewModel by activityViewModel()

  private var bookmarkCount = 0
  private var timerMinutes = 0
  private var isFindaway = false
  private var dialogJob: Job? = null
  /**
   * True only while the sleep timer is enabled in end-of-chapter mode; ProgressCollector then
   * writes each new remaining time into the timer label.
   */
  private var timerActive = false
  /**
   * Filled by ProgressCollector from duration minus position and read by TimerStateCollector; it
   * stays empty until the first progress state with a positive duration.
   */
  private var remainingTimeText = ""
  /**
   * Holds the last speed from ChapterState, 1 until one arrives, so the speed dialog opens on the
   * current value.
   */
  private var playbackSpeed = 1f

  private val tracker: Analytics by inject()

  private val playerConfig: PlayerConfig by inject()

  /**
   * False when arguments are missing or have no mini-player flag.
   */
  private val isMiniPlayer: Boolean
    get() = arguments?.getBoolean(KEY_MINI_PLAYER) == true

  // Picks the view from whichever layout (full player or mini player) was inflated
  private fun <T> bindingView(
    audio: (AudioPlayerBinding) -> T?,
    mini: (TopTenTitle) -> T?
  ): T? = when (val b = binding) {
    is AudioPlayerBinding -> audio(b)
    is TopTenTitle -> mini(b)
    else -> null
  }

  /**
   * Both layouts include the same controls block, so speed, chapter, bookmark and timer views
   * resolve the same way in either.
   */
  private val controlsBinding: ControlsBinding?
    get() = bindingView({ it.controls }, { it.controls })

  private val nextButton get() = bindingView({ it.playerButtons.nextButton }, { it.playerButtons.nextButton })
  /**
   * Exists only in the mini layout; the remaining time view, back and close buttons and loading
   * view below exist only in the full layout.
   */
  private val miniPlayerView get() = (binding as? TopTenTitle)?.miniPlayerButton
  private val playPauseButton get() = bindingView({ it.playerButtons.playPauseButton }, { it.playerButtons.playPauseButton })
  private val progressBar get() = bindingView({ it.seekBar }, { it.seekBar })
  private val previousButton get() = bindingView({ it.playerButtons.previousButton }, { it.playerButtons.previousButton })
  private val rewindButton get() = bindingView({ it.playerButtons.rewindButton }, { it.playerButtons.rewindButton })
  private val remainingTimeView get() = (binding as? AudioPlayerBinding)?.remainingTimeText
  private val titleView get() = bindingView({ it.titleText }, { it.titleText })
  private val durationView get() = bindingView({ it.durationText }, { it.durationText })
  private val backButton get() = (binding as? AudioPlayerBinding)?.backButton
  private val chapterView get() = bindingView({ it.chapterText }, { it.chapterText })
  private val closeButton get() = (binding as? AudioPlayerBinding)?.closeButton
  private val elapsedTimeView get() = bindingView({ it.elapsedTimeText }, { it.elapsedTimeText })
  private val forwardButton get() = bindingView({ it.playerButtons.forwardButton }, { it.playerButtons.forwardButton })
  private val coverImageView get() = bindingView({ it.coverImage }, { it.coverImage })
  private val loadingView get() = (binding as? AudioPlayerBinding)?.loadingView
  private val rootLayout get() = bindingView({ it.rootLayout }, { it.rootLayout })

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no arguments, neither initialisation nor connection happens.
    arguments?.let { args ->
      if (savedInstanceState == null && !args.getBoolean(KEY_MINI_PLAYER)) {
        // Initialisation runs only on a fresh full-player creation. After recreation, or for the
        // mini player, the shared view model already holds a session and is only reconnected.
        isFindaway = args.getBoolean(KEY_IS_FINDAWAY)
        viewModel.init(
          playerConfig.createInitValues(
            args.getInt(KEY_CHECKOUT_ID),
            args.getBoolean(KEY_IS_OCS),
            args.getBoolean(KEY_IS_FINDAWAY),
            !args.getBoolean(KEY_IS_OCS),
            true
          )
        )
        // Missing string arguments become empty strings, and a missing start chapter becomes 0. A
        // newMiniPlayer(false) bundle therefore starts a session with empty ids and zero lengths.
        viewModel.initValues(
          PlayerStrategy.InitValues(
            recordId = args.getString(KEY_RECORD_ID) ?: "",
            length = args.getLong(KEY_LENGTH),
            author = args.getString(KEY_AUTHOR) ?: "",
            title = args.getString(KEY_TITLE) ?: "",
            cover = args.getString(KEY_COVER) ?: "",
            startChapter = args.getInt(KEY_START_CHAPTER, 0),
            startProgress = args.getLong(KEY_START_PROGRESS),
            checkOutId = args.getInt(KEY_CHECKOUT_ID),
            lastUsedDate = args.getLong(KEY_LAST_USED_DATE),
            nubeplayerId = args.getString(KEY_NUBEPLAYER_ID) ?: "",
            isAudio = true,
            speedValue = args.getFloat(KEY_SPEED_VALUE),
            isPausedBeforeOpen = args.getBoolean(KEY_IS_PAUSED_BEFORE_OPEN)
          ),
          DisplayUtils.screenConfig(requireContext())
        )
      } else {
        viewModel.connect()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Reads the flag directly rather than through isMiniPlayer, with the same result; it must run
    // before any view getter, since they all cast binding.
    binding =
      if (arguments?.getBoolean(KEY_MINI_PLAYER) == true) {
        TopTenTitle.inflate(inflater, container, false)
      } else {
        AudioPlayerBinding.inflate(inflater, container, false)
      }
    // The seek bar counts whole seconds, so only the final drag position is sent, converted to
    // milliseconds. For example, a release at 90 seeks to 90000.
    progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
      ) { /* No need to implement */
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) { /* No need to implement */
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        viewModel.onSeekTo((seekBar?.progress ?: 0) * 1000)
      }
    })

    return binding.root
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Speed, chapter and timer taps only ask the view model; it decides whether to emit a dialog
    // event, which DialogCollector turns into a dialog.
    controlsBinding?.speedText?.setOnClickListener { handleSpeedClick(it) }
    controlsBinding?.chapterButton?.setOnClickListener { handleChapterClick(it) }
    controlsBinding?.timerButton?.setOnClickListener { handleTimerClick(it) }
    rootLayout

    // Each collection pauses while the lifecycle is below STARTED and resumes afterwards, so views
    // are only updated while the fragment is started.
    lifecycleScope.launchWhenStarted {
      viewModel.state.collect(
        ChapterStateCollector()
      )
    }
    lifecycleScope.launchWhenStarted {
      viewModel.timerState.collect(
        TimerStateCollector()
      )
    }
    lifecycleScope.launchWhenStarted {
      viewModel.progressUiState.collect(
        ProgressCollector()
      )
    }
    lifecycleScope.launchWhenStarted {
      viewModel.bookmarksState.collect(
        BookmarksCollector()
      )
    }
    dialogJob = lifecycleScope.launchWhenStarted {
      viewModel.dialogToShow.collect(
        DialogCollector()
      )
    }
    controlsBinding?.bookmarkButton?.setOnClickListener {
      handleBookmarkClick(it)
    }
    backButton?.setOnClickListener { handleBackClick(it) }
    previousButton?.setOnClickListener { handlePreviousClick(it) }
    rewindButton?.setOnClickListener { handleRewindClick(it) }
    playPauseButton?.setOnClickListener {
      handlePlayPauseClick(it)
    }
    forwardButton?.setOnClickListener { handleForwardClick(it) }
    nextButton?.setOnClickListener { handleNextClick(it) }
    closeButton?.setOnClickListener { handleCloseClick(it) }

    // In the mini layout, marquee scrolling of a TextView needs it to be selected. The full player
    // instead resets the activity title and tints the bars.
    if (isMiniPlayer) {
      miniPlayerView?.setOnClickListener { handleMiniPlayerClick(it) }
      with(binding as TopTenTitle) {
        chapterText.isSelected = true
        titleText.isSelected = true
      }
    } else {
      applyTitle("", true)
      setActivitySubtitleRes(
        ContextCompat.getColor(requireContext(), R.color.color_bar_player)
      )
      setActivityTitleRes(
        ContextCompat.getColor(requireContext(), R.color.color_bar_player)
      )
    }
    // Runs after the listeners are set so the traversal order covers the buttons of whichever
    // layout was inflated.
    setAccessibilityOrder()
  }

  private fun handleSpeedClick(it: View?) {
    tracker.trackEvent("EVENT_AUDIO_SPEED_MENU")
    viewModel.onSpeedOptionClicked()
  }

  private fun handleNextClick(view: View?) {
    viewModel.next()
  }

  /**
   * Unlike the back button, it tells the view model the player is closing before finishing the
   * activity. Both use an exit slide with no enter animation.
   */
  private fun handleCloseClick(view: View?) {
    viewModel.onClosePlayer()
    activity?.finish()
    requireActivity().overridePendingTransition(0, R.anim.slide_out_down)
  }

  private fun handleMiniPlayerClick(it: View?) {
    viewModel.onMiniPlayerClick()
  }

  private fun handleChapterClick(it: View?) {
    viewModel.onChapterOptionClicked()
    tracker.trackEvent("EVENT_OPEN_AUDIO_TOC")
  }

  private fun handleTimerClick(it: View?) {
    tracker.trackEvent("EVENT_AUDIO_SLEEP_TIMER")
    viewModel.onTimerOptionClicked()
  }

  private fun handleBookmarkClick(it: View?) {
    tracker.trackEvent("EVENT_OPEN_BOOKMARKS_LIST_AUDIO")
    viewModel.onAddBookmarkOptionClicked()
  }

  private fun handleBackClick(it: View?) {
    requireActivity().finish()
    requireActivity().overridePendingTransition(0, R.anim.slide_out_down)
  }

  private fun handlePreviousClick(it: View?) {
    viewModel.previous()
  }

  private fun handleRewindClick(it: View?) {
    viewModel.rewind()
  }

  private fun handlePlayPauseClick(it: View?) {
    viewModel.playPause()
  }

  private fun handleForwardClick(it: View?) {
    viewModel.forward()
  }

  /**
   * Chains focus order for screen readers. The chain runs from the time-left view to play/pause,
   * previous, rewind, forward and next. The four extra controls come after next, and all come
   * before the back button.
   */
  private fun setAccessibilityOrder() {
    playPauseButton?.accessibilityTraversalAfter = R.id.time_left_chapter
    playPauseButton?.accessibilityTraversalBefore = R.id.prev_button
    previousButton?.accessibilityTraversalAfter = R.id.play_pause_button
    previousButton?.accessibilityTraversalBefore = R.id.back_button
    rewindButton?.accessibilityTraversalAfter = R.id.prev_button
    rewindButton?.accessibilityTraversalBefore = R.id.back_button
    forwardButton?.accessibilityTraversalAfter = R.id.rewind_button
    forwardButton?.accessibilityTraversalBefore = R.id.back_button
    nextButton?.accessibilityTraversalAfter = R.id.forward_button
    nextButton?.accessibilityTraversalBefore = R.id.back_button
    controlsBinding?.speedText?.accessibilityTraversalAfter = R.id.next_button
    controlsBinding?.speedText?.accessibilityTraversalBefore = R.id.back_button
    controlsBinding?.chapterButton?.accessibilityTraversalAfter = R.id.next_button
    controlsBinding?.chapterButton?.accessibilityTraversalBefore = R.id.back_button
    controlsBinding?.bookmarkButton?.accessibilityTraversalAfter = R.id.next_button
    controlsBinding?.bookmarkButton?.accessibilityTraversalBefore = R.id.back_button
    controlsBinding?.timerButton?.accessibilityTraversalAfter = R.id.next_button
    controlsBinding?.timerButton?.accessibilityTraversalBefore = R.id.back_button
    // Screen readers hear the speed hint string followed by the shown speed, for example the hint
    // plus "1.5x". The text is read each time the node is built.
    controlsBinding?.speedText?.accessibilityDelegate =
      object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
          v: View, info: AccessibilityNodeInfo
        ) {
          super.onInitializeAccessibilityNodeInfo(v, info)
          val customHint: String = getString(R.string.PLAYER_SPEED_SLEEP_TIMER)
          info.contentDescription =
            customHint + controlsBinding?.speedText?.text
        }
      }
  }

  /**
   * Each event opens one dialog on the child fragment manager; other event values do nothing.
   */
  private fun showSpeedOrTimerDialogs(dialog: MediaPlayerViewModel.DialogEvent) {
    when (dialog) {
      MediaPlayerViewModel.DialogEvent.ADD_BOOKMARK -> {
        AddBookmarkDialogFragment.newInstance()
          .show(childFragmentManager, AddBookmarkDialogFragment.tag)
      }

      MediaPlayerViewModel.DialogEvent.TIMER -> {
        // If the controls are absent, the position stays at 0,0, and the timer dialog is anchored
        // at the screen origin.
        val pos = IntArray(2)
        controlsBinding?.timerIcon?.getLocationOnScreen(pos)
        TimerDialogFragment.newInstance(
          viewModel.timerState.value.timerOption.value,
          pos[0],
          pos[1],
          true
        )
          .show(childFragmentManager, TimerDialogFragment.getTag())
      }

      // The last argument is true only when arguments exist and the mini-player flag is false.
      MediaPlayerViewModel.DialogEvent.CHAPTERS -> {
        ChapterBookmarkBottomSheet.newInstance(
          titleView?.text.toString(),
          resources.displayMetrics.heightPixels,
          resources.displayMetrics.widthPixels,
          arguments?.getBoolean(KEY_MINI_PLAYER) == false
        )
          .show(childFragmentManager, ChapterBookmarkBottomSheet::class.java.simpleName)
      }

      // The dialog gets the cached playbackSpeed and the speed label's screen position, with 80
      // added to the x coordinate.
      MediaPlayerViewModel.DialogEvent.SPEED -> {
        val posSpeed = IntArray(2)
        controlsBinding?.speedText?.getLocationOnScreen(posSpeed)
        SpeedDialogFragment.newInstance(
          playbackSpeed,
          posSpeed[0] + 80,
          posSpeed[1],
          arguments?.getBoolean(KEY_MINI_PLAYER) == false
        ).show(childFragmentManager, SpeedDialogFragment.getTag())
      }

      else -> {}
    }
  }

  /**
   * Icon and spoken label are swapped together, so the description always matches the action a tap
   * will perform.
   */
  private fun updatePlayPauseButton(isPlaying: Boolean, primaryColor: Int) {
    val playBtn = playPauseButton
    if (isPlaying) {
      playBtn?.contentDescription = getString(R.string.PLAYER_PAUSE_BUTTON)
      playBtn?.setImageResource(R.drawable.i_pause)
    } else {
      playBtn?.contentDescription = getString(R.string.PLAYER_PLAY_BUTTON)
      playBtn?.setImageResource(R.drawable.i_play)
    }
    // Only the mini player tints the play/pause icon with the cover's colour, once there is one.
    // The full player keeps the drawable's own tint.
    if (isMiniPlayer && primaryColor != 0) playBtn?.imageTintList =
      ColorStateList.valueOf(primaryColor)
  }

  /**
   * Each control's visibility flag comes from isLoading. Previous is also flagged when bgColor is
   * 0, and next when isLastChapter is true.
   */
  private fun updateControlsVisibility(
    isLoading: Boolean, bgColor: Int, isLastChapter: Boolean
  ) {
    previousButton?.setVisible(isLoading || bgColor == 0)
    rewindButton?.setVisible(isLoading)
    playPauseButton?.setVisible(isLoading)
    forwardButton?.setVisible(isLoading)
    nextButton?.setVisible(isLoading || isLastChapter)
    progressBar?.setVisible(isLoading)
  }

  /**
   * The full layout toggles its loading view. When loadingView is null, as in the mini layout, the
   * control visibility is recalculated from the latest chapter state.
   */
  private fun applyLoadingState(isBuffering: Boolean) {
    loadingView?.changeVisibility(isBuffering) ?: updateControlsVisibility(
      isBuffering,
      viewModel.state.value.currentChapter,
      viewModel.state.value.isLastChapter
    )
  }

  private inner class ChapterStateCollector : FlowCollector<MediaPlayerViewModel.ChapterState> {
    override suspend fun emit(s: MediaPlayerViewModel.ChapterState) {
      // An empty chapter name falls back to a numbered label built from the zero-based index plus
      // one. Index 2, for example, shows chapter 3.
      val text = s.chapterName.ifEmpty {
        getString(R.string.PLAYER_CHAPTER_LABEL, s.currentChapter + 1)
      }

      // Text is written only when it differs, so repeated identical states leave the views
      // untouched.
      if (chapterView?.text != text) chapterView?.text = text

      if (titleView?.text != s.title) {
        titleView?.text = s.title
      }

      // Previous is disabled on the first chapter and next on the last; disabled buttons are drawn
      // at 0.24 alpha.
      previousButton?.isEnabled = s.currentChapter != 0
      previousButton?.alpha = if (previousButton?.isEnabled == true) 1.0f else 0.24f
      nextButton?.isEnabled = !s.isLastChapter
      nextButton?.alpha = if (nextButton?.isEnabled == true) 1.0f else 0.24f
      updatePlayPauseButton(s.isPlaying, s.color)

      // The label shows the formatted speed with an x suffix, and the raw value is cached for the
      // speed dialog.
      controlsBinding?.speedText?.text =
        "${formatSpeed(s.speed.toString())}x"
      playbackSpeed = s.speed
      // The mini player takes a flat colour, while the full player takes the state's drawable;
      // without a cover colour the layout keeps its own background.
      if (isMiniPlayer) { if (s.color != 0) rootLayout?.setBackgroundColor(s.color) }
      else s.backgroundDrawable?.let { rootLayout?.background = it }
      // The cover is reloaded on every emission, and loading state is applied last so it sees the
      // controls already updated above.
      coverImageView?.loadImage(s.cover)
      applyLoadingState(s.isLoading)
    }
  }

  private inner class TimerStateCollector : FlowCollector<MediaPlayerViewModel.TimerState> {
    override suspend fun emit(s: MediaPlayerViewModel.TimerState) {
      // Reads the selected option before any branch, even when the timer is off.
      timerMinutes = s.timerOption.value

      if (s.isEnabled) {
        // In end-of-chapter mode the label shows the book's remaining time from ProgressCollector;
        // otherwise it shows the timer's own timeLeft.
        timerActive = s.isEndOfChapter

        val textView = controlsBinding?.timerText

        textView?.contentDescription = DisplayUtils.describeTimeText(
          requireContext(),
          if (s.isEndOfChapter) remainingTimeText else s.timeLeft
        )

        textView?.text = if (s.isEndOfChapter) remainingTimeText else s.timeLeft
        controlsBinding?.timerText?.show()
        controlsBinding?.timerBackground?.show()
        controlsBinding?.timerIcon?.setColorFilter(
          ContextCompat.getColor(
            requireContext(),
            R.color.color_player_inverse
          )
        )
        // A remaining-time text longer than five characters widens the timer background to 56 dp.
        // The cast requires that background to sit in a ConstraintLayout.
        if (timerActive && remainingTimeText.length > 5) {
          (controlsBinding?.timerBackground?.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = DisplayUtils.dpToPx(56)
            controlsBinding?.timerBackground?.layoutParams = this
          }
        }
      } else if (s.millisLeft <= 0L) {
        // Reset happens only when the timer is disabled and no time is left; a disabled timer with
        // time left keeps its current look.
        controlsBinding?.timerIcon?.setColorFilter(
          ContextCompat.getColor(
            requireContext(),
            R.color.color_player
          )
        )
        timerActive = false
        controlsBinding?.timerText?.hide()
        controlsBinding?.timerBackground?.hide()
      }

    }
  }

  /**
   * States with zero or negative duration are ignored entirely, so the views keep their previous
   * values until a real duration arrives.
   */
  private inner class ProgressCollector : FlowCollector<MediaPlayerViewModel.ProgressState> {
    override suspend fun emit(s: MediaPlayerViewModel.ProgressState) {
      if (s.duration > 0L) {
        // Durations and positions are milliseconds cut to whole seconds. For example, a duration
        // of 3600000 sets max to 3600, and a position of 90500 sets progress to 90.
        if (progressBar?.max != (s.duration / 1000).toInt()) progressBar?.max =
          (s.duration / 1000).toInt()
        progressBar?.secondaryProgress = (s.bufferedPosition / 1000).toInt()
        progressBar?.progress = (s.position / 1000).toInt()

        elapsedTimeView?.text =
          DisplayUtils.formatTime(requireContext(), s.position, true)
        elapsedTimeView?.contentDescription =
          DisplayUtils.describeTime(requireContext(), s.position)

        durationView?.text =
          DisplayUtils.formatTime(requireContext(), s.duration, true)
        durationView?.contentDescription =
          DisplayUtils.describeTime(requireContext(), s.duration)

        // Remaining time is duration minus position. For example, 3600000 minus 90500 gives
        // 3509500 ms, formatted once and reused by both the timer label and the remaining time
        // view.
        remainingTimeText = DisplayUtils.formatTime(
          requireContext(),
          s.duration - s.position,
          true
        )
        if (timerActive) controlsBinding?.timerText?.text = remainingTimeText
        remainingTimeView?.text =
          "${getString(R.string.PLAYER_REMAINING_TIME)} $remainingTimeText"
        remainingTimeView?.contentDescription =
          getString(R.string.PLAYER_REMAINING_TIME) + " " + DisplayUtils.describeTime(
            requireContext(),
            s.duration - s.position
          )

        // Chapter marks are redrawn as dots on every progress update.
        progressBar?.setDots(s.chapterMarks)
      }
    }
  }

  /**
   * Only the bookmark count is kept; nothing in this class reads it.
   */
  private inner class BookmarksCollector : FlowCollector<MediaPlayerViewModel.BookmarksState> {
    override suspend fun emit(s: MediaPlayerViewModel.BookmarksState) {
      bookmarkCount = s.bookmarks.size
    }
  }

  /**
   * Null events are skipped; each non-null event opens its dialog once per emission received.
   */
  private inner class DialogCollector : FlowCollector<MediaPlayerViewModel.DialogEvent?> {
    override suspend fun emit(dialog: MediaPlayerViewModel.DialogEvent?) {
      dialog?.let {
        showSpeedOrTimerDialogs(it)
      }
    }
  }

  /**
   * The argument keys are private, so fragments must be built through these factories.
   */
  companion object Factory {
    private const val KEY_MINI_PLAYER: String = "mini_player"
    private const val KEY_LENGTH: String = "length"
    private const val KEY_TITLE: String = "title"
    private const val KEY_AUTHOR: String = "author"
    private const val KEY_COVER: String = "cover"
    private const val KEY_IS_OCS: String = "ocs"
    private const val KEY_RECORD_ID: String = "recordId"
    private const val KEY_START_CHAPTER: String = "chapter"
    private const val KEY_START_PROGRESS: String = "progress"
    private const val KEY_CHECKOUT_ID: String = "checkoutId"
    private const val KEY_IS_FINDAWAY: String = "findaway"
    private const val KEY_LAST_USED_DATE: String = "last_used_date"
    private const val KEY_NUBEPLAYER_ID: String = "nubeplayer_id"
    private const val KEY_SPEED_VALUE: String = "speed_value"
    private const val KEY_IS_PAUSED_BEFORE_OPEN: String = "is_paused_before_open"

    /**
     * Every argument the full player reads in onCreate is stored here; the mini-player flag is
     * left out, so the full layout is inflated.
     */
    fun newInstance(
      recordId: String,
      author: String,
      title: String,
      cover: String,
      nubeplayerId: String,
      isOcs: Boolean,
      length: Long,
      startChapter: Int,
      startProgress: Long,
      checkOutId: Int,
      lastUsedDate: Long,
      isFindaway: Boolean,
      speedValue: Float,
      isPausedBeforeOpen: Boolean
    ): AudioPlayerFragment {
      val fragment = AudioPlayerFragment()
      fragment.arguments = Bundle().apply {
        putString(KEY_RECORD_ID, recordId)
        putBoolean(KEY_IS_OCS, isOcs)
        putBoolean(KEY_IS_FINDAWAY, isFindaway)
        putLong(KEY_LENGTH, length)
        putString(KEY_TITLE, title)
        putString(KEY_AUTHOR, author)
        putString(KEY_COVER, cover)
        putString(KEY_NUBEPLAYER_ID, nubeplayerId)
        putInt(KEY_START_CHAPTER, startChapter)
        putLong(KEY_START_PROGRESS, startProgress)
        putInt(KEY_CHECKOUT_ID, checkOutId)
        putLong(KEY_LAST_USED_DATE, lastUsedDate)
        putFloat(KEY_SPEED_VALUE, speedValue)
        putBoolean(KEY_IS_PAUSED_BEFORE_OPEN, isPausedBeforeOpen)
      }
      return fragment
    }

    /**
     * Stores only the mini-player flag. With true, onCreate just connects to the shared view
     * model; with false, the full player initialises from default values.
     */
    fun newMiniPlayer(isMiniPlayer: Boolean) = AudioPlayerFragment().apply {
      arguments = Bundle().apply {
        putBoolean(KEY_MINI_PLAYER, isMiniPlayer)
      }
    }
  }

}
