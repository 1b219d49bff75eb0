package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import androidx.lifecycle.viewModelScope
import app.loans.Bookmark
import app.loans.LoanRecord
import bookshelf.usecases.GetRecordUseCase
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import config.ConfigLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import library.LibraryUseCase
import loans.ChapterInfo
import org.koin.java.KoinJavaComponent
import playback.PlaybackBookmarks
import playback.PlaybackControls
import playback.PlaybackDownloads
import playback.PlaybackProgress
import playback.PlaybackQueue
import playback.PlaybackSession
import playback.PlaybackSettings
import playback.PlaybackTracker
import player.PlayerConfig
import player.PlayerError
import player.PlayerMode
import presentation.ViewModelState
import ralvorio.WebCookieManager
import stats.StatsTracker
import strategy.PlayStrategy
import ui.mediaplayer.strategy.PlayerStrategy
import utils.DisplayUtils
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.SleepTimerView

/**
 * The audio and video player: it chooses the strategy that plays the loan, loads the loan's
 * chapters and plays them from where the patron stopped, and gives the screens (the full player,
 * the mini player on the main screen) the chapter, progress, timer and bookmarks states.
 */
class MediaPlayerViewModel(
    private val useCase: ViewModelState,
    private val analytics: Analytics,
    private val queue: PlaybackQueue,
    progress: PlaybackProgress,
    private val settings: PlaybackSettings,
    private val controls: PlaybackControls,
    private val strategy: PlayStrategy,
    private val session: PlaybackSession,
    private val download: PlaybackDownloads,
    private val cookieManager: WebCookieManager,
    private val libraryUseCase: LibraryUseCase,
    private val configLoader: ConfigLoader,
    private val tracker: PlaybackTracker,
    private val bookmarks: PlaybackBookmarks,
    private val recordUseCase: GetRecordUseCase,
    private val statsTracker: StatsTracker
) : ViewModel() {

    /** What the main screen reads: the player's errors and whether the mini player shows. */
    interface MediaPlayerState {
        val hasError: Boolean
        val error: PlayerError?
        val showMiniPlayer: Boolean
        val hideMiniPlayer: Boolean
    }

    /** What the mini player shows. */
    interface UiState {
        val title: String
        val chapterTitle: String
        val chapterIndex: Int
        val isPlaying: Boolean
        val backgroundColor: Int
        val cover: Any?
        val controlsVisible: Boolean
        val hasNext: Boolean
    }

    /** What the video player shows: its controls (hidden with a tap), or the accessible layout's. */
    interface PlayerUiState {
        val title: String
        val chapterTitle: String
        val chapterIndex: Int
        val isPlaying: Boolean
        val speed: Float
        val player: Player?
        val isAccessibleLayout: Boolean
        val showControls: Boolean?
    }

    data class ChapterState(
        override val title: String = "",
        val chapterName: String = "",
        val currentChapter: Int = 0,
        val chapters: List<PlayerStrategy.ChapterInfo> = emptyList(),
        override val isPlaying: Boolean = false,
        val isPaused: Boolean = false,
        val isLoading: Boolean = false,
        override val speed: Float = 1f,
        override val cover: Any? = null,
        val imageColor: Int = 0,
        val playbackInfo: PlayerStrategy.PlaybackInfo? = null,
        val isMiniPlayerVisible: Boolean = false,
        val currentPlayerMode: PlayerMode = PlayerMode.NONE,
        override val hasError: Boolean = false,
        override val error: PlayerError? = null,
        override val showMiniPlayer: Boolean = false,
        override val hideMiniPlayer: Boolean = false,
        override val player: Player? = null,
        override val isAccessibleLayout: Boolean = false,
        override val showControls: Boolean? = null
    ) : MediaPlayerState, UiState, PlayerUiState {
        val isLastChapter: Boolean get() = currentChapter >= chapters.size - 1
        override val chapterTitle: String get() = chapterName
        override val chapterIndex: Int get() = currentChapter
        override val backgroundColor: Int get() = imageColor
        override val controlsVisible: Boolean get() = !isLoading
        override val hasNext: Boolean get() = !isLastChapter
        val color: Int get() = imageColor
        /** What the chapter list marks: whether it plays, and the chapter that plays. */
        val state: Boolean get() = isPlaying
        val index: Int get() = currentChapter
        /** The full player's background: the cover's colour fading to black. */
        val backgroundDrawable: Drawable?
            get() = if (imageColor == 0) null
            else GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(imageColor, Color.BLACK))

        fun getPlaylist(): List<PlayerStrategy.ChapterInfo> = chapters

        @JvmName("lastChapter")
        fun isLastChapter(): Boolean = isLastChapter
    }

    data class ProgressState(
        val position: Long = 0,
        val duration: Long = 0,
        val bufferedPosition: Long = 0,
        val progress: Long = 0,
        val chapterMarks: List<Long> = emptyList(),
        val bookmarks: List<Long> = emptyList()
    ) {
        val maxProgress: Long get() = duration
        val dots: List<Long> get() = chapterMarks
    }

    data class TimerState(
        val timerOption: SleepTimerView.TimerOption = SleepTimerView.TimerOption.DISABLED,
        val isEnabled: Boolean = false,
        val isEndOfChapter: Boolean = false,
        val timeLeft: String = "",
        val millisLeft: Long = 0
    ) {
        val option: SleepTimerView.TimerOption get() = timerOption
        val isActive: Boolean get() = isEnabled
        val untilEnd: Boolean get() = isEndOfChapter
        val timeLeftText: String get() = timeLeft
    }

    data class BookmarksState(val bookmarks: List<Bookmark> = emptyList())

    enum class DialogEvent { ADD_BOOKMARK, TIMER, CHAPTERS, SPEED }

    internal val _state = MutableStateFlow(ChapterState())
    val state: StateFlow<ChapterState> = _state.asStateFlow()
    val chaptersState: StateFlow<ChapterState> = state

    internal val _progressState = MutableStateFlow(ProgressState())
    val progressUiState: StateFlow<ProgressState> = _progressState.asStateFlow()

    internal val _timerState = MutableStateFlow(TimerState())
    val timerState: StateFlow<TimerState> = _timerState.asStateFlow()

    internal val _bookmarksState = MutableStateFlow(BookmarksState())
    val bookmarksState: StateFlow<BookmarksState> = _bookmarksState.asStateFlow()

    /** A loan to open, and whether it opens to be deleted. */
    internal val _navigationState = MutableStateFlow<Pair<LoanRecord?, Boolean>?>(null)
    val navigationState: StateFlow<Pair<LoanRecord?, Boolean>?> = _navigationState.asStateFlow()

    val dialogToShow = MutableSharedFlow<DialogEvent?>(extraBufferCapacity = 1)

    var mediaPlayer: PlayerStrategy? = null
    var currentChapter = 0
    var progress = 0L
    var recordId = ""
    var author = ""
    var coverUrl = ""
    var checkoutId = 0
    var isAudio = true
    private var isCloud = true
    private var isFindaway = false
    private var nubeplayerId = ""

    /** The medium as the player's server knows it: the title's player id, else the title. */
    private val mediaId: String get() = nubeplayerId.ifEmpty { recordId }

    /** Where listening stands, kept by the server. */
    private val lastPosition = progress

    /** Deletes bookmarks on the server (BookmarkDeleteAction). */
    val deleteBookmark: PlaybackBookmarks get() = bookmarks

    private var progressJob: Job? = null
    private var timerJob: Job? = null
    private var syncJob: Job? = null

    val listener = object : PlayerStrategy.PlayerListener {
        override fun onConnected() {
            _state.update { it.copy(player = mediaPlayer?.player()) }
        }

        override fun onChaptersChanged(chapters: List<PlayerStrategy.ChapterInfo>) {
            _state.update { it.copy(chapters = chapters) }
            updateScreenStatus()
        }

        override fun onPositionChanged(chapter: Int) {
            currentChapter = chapter
            updateScreenStatus()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _state.update { it.copy(isPlaying = isPlaying, isPaused = !isPlaying) }
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            viewModelScope.launch {
                if (isLoading) LoadingChangedDelayA(this@MediaPlayerViewModel)(this) else LoadingChangedDelayB(this@MediaPlayerViewModel)(this)
            }
        }

        override fun onError(code: Int) {
            _state.update { it.copy(hasError = true, isPlaying = false, hideMiniPlayer = true, showMiniPlayer = false) }
        }

        override fun onStopped() {
            _state.update { it.copy(isPlaying = false, hideMiniPlayer = true, showMiniPlayer = false) }
        }
    }

    /** The strategy that plays the loan, as the player screen was opened for it. */
    fun init(config: PlayerConfig.Values) {
        mediaPlayer = strategy.create(config)
        isCloud = config.isCloud
        isFindaway = config.isFindaway
        isAudio = config.isAudio
    }

    /** The video player's start: as the audio player's, whatever the screen. */
    fun initValues(values: PlayerStrategy.InitValues, isTablet: Boolean) = initValues(values, getContext().resources.configuration)

    /** Loads the loan and plays its chapters from where the patron stopped. */
    fun initValues(values: PlayerStrategy.InitValues, screenConfig: Configuration) {
        recordId = values.recordId
        author = values.author
        coverUrl = values.cover
        checkoutId = values.checkOutId
        nubeplayerId = values.nubeplayerId
        currentChapter = values.startChapter
        progress = values.startProgress
        val player = mediaPlayer ?: return
        player.initValues = values
        player.addListener(listener)
        _state.update {
            it.copy(title = values.title, cover = values.cover, speed = values.speedValue.takeIf { s -> s > 0 } ?: 1f, isLoading = true)
        }
        viewModelScope.launch {
            recordUseCase.fetchRecordFlow(values.recordId, true)
                .catch { _state.update { it.copy(isLoading = false, hasError = true) } }
                .collect { record ->
                    if (values.speedValue <= 0) _state.update { it.copy(speed = settings.speed(recordId)) }
                    val chapters = queue.chapters(record, session.fileUrl(record))
                    _state.update { it.copy(chapters = chapters, isLoading = false) }
                    player.setPlaybackSpeed(_state.value.speed)
                    // from where the patron stopped on any device, else from where the loan says
                    lastPosition.lastPosition(mediaId, recordId)
                        .catch { emit(ChapterInfo(currentChapter, progress)) }
                        .collect(ChapterInfoCollector(this@MediaPlayerViewModel))
                    player.addListener(listener)
                    if (values.isPausedBeforeOpen) player.pause()
                }
        }
        if (values.cover.isNotEmpty()) loadCoverColor(values.cover)
        fetchBookmarks()
        startProgressUpdates()
        startPositionSync()
    }

    /** The cover, with its colour (the cover scaled to one pixel) for the player's background. */
    private fun loadCoverColor(cover: String) {
        val context = getContext()
        Glide.with(context).asBitmap().load(cover).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val color = Bitmap.createScaledBitmap(resource, 1, 1, true).getPixel(0, 0)
                viewModelScope.launch { CoverColorCollector(this@MediaPlayerViewModel).emit(BitmapDrawable(context.resources, resource) to color) }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** The patron's bookmarks in the title, from the server. */
    private fun fetchBookmarks() {
        viewModelScope.launch {
            bookmarks.list(mediaId)
                .onStart { BookmarksFetchAction(this@MediaPlayerViewModel)(this) }
                .catch { _state.update { it.copy(isLoading = false) } }
                .collect(BookmarksCollector(this@MediaPlayerViewModel))
        }
    }

    /** While the title plays, where listening stands goes to the server every SYNC_MILLIS. */
    private fun startPositionSync() {
        syncJob?.cancel()
        syncJob = viewModelScope.launch {
            while (isActive) {
                delay(SYNC_MILLIS)
                if (mediaPlayer?.isPlaying() == true) sendPosition()
            }
        }
    }

    /** Sends the server where listening stands (another device takes it up). */
    private fun sendPosition() {
        val player = mediaPlayer ?: return
        if (recordId.isEmpty()) return
        val position = ChapterInfo(currentChapter, player.position)
        val percentage = if (player.duration > 0) player.position * 100.0 / player.duration else 0.0
        // the send outlives the screen that closes
        MainScope().launch { runCatching { lastPosition.send(mediaId, recordId, position, percentage) } }
    }

    /** The player that is playing, if any, is followed again (the mini player, a recreated screen). */
    fun connect() {
        mediaPlayer = mediaPlayer ?: strategy.current
        val player = mediaPlayer
        if (player == null) {
            _state.update { it.copy(showMiniPlayer = false, hideMiniPlayer = true) }
            return
        }
        player.removeListener(listener)
        player.addListener(listener)
        _state.update { it.copy(showMiniPlayer = true, hideMiniPlayer = false, isPlaying = player.isPlaying(), player = player.player()) }
        startProgressUpdates()
    }

    /** The screen went to the background: the player is no longer followed. */
    fun stopView() {
        mediaPlayer?.removeListener(listener)
        progressJob?.cancel()
    }

    fun onDestroy() = stopView()

    /** The screen that showed the player goes; with release, the player's connection goes too. */
    fun disconnect(release: Boolean) {
        stopView()
        if (release) mediaPlayer?.release()
    }

    /** The video's screen turns: the screen that comes connects again (connect). */
    fun onConfigurationChanged() = stopView()

    /** The video's screen shows again: its controls, with where playback stands. */
    fun onVideoResume() {
        _state.update { it.copy(showControls = true) }
        updateProgressPlayer()
    }

    /** A tap on the video shows its controls, or hides them. */
    fun onScreenClicked() {
        _state.update { it.copy(showControls = it.showControls == false) }
    }

    /** With a screen reader on, the video player keeps its controls while paused and a toggle plays. */
    fun setIsLayoutAccessibleEnabled(enabled: Boolean) {
        _state.update { it.copy(isAccessibleLayout = enabled) }
    }

    /** Sends the listening statistics kept while offline. */
    fun sendForcePendingStats() {
        viewModelScope.launch {
            statsTracker.forcePendingStats().catch { ForcePendingStatsErrorHandler()(this, it) }.collect(ForcePendingStatsSink)
        }
    }

    /** The mini player or the player's notification was tapped: the full player opens on what plays. */
    fun onMiniPlayerClick() {
        connect()
        val player = mediaPlayer ?: return
        val values = runCatching { player.initValues }.getOrNull() ?: return
        val context = getContext()
        context.startActivity(
            // no speed given: the player opens at the speed kept for the title
            MediaPlayerActivity.newIntent(context, values.copy(startChapter = player.savedPosition, startProgress = player.position, speedValue = 0f), !isCloud, isFindaway)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun confirmErrorShown() {
        _state.update { it.copy(hasError = false, error = null) }
    }

    fun navigationStateDone() {
        _navigationState.value = null
    }

    fun playPause() {
        val player = mediaPlayer ?: return
        if (player.isPlaying()) pause() else player.play()
    }

    fun play() {
        mediaPlayer?.play()
    }

    fun pause() {
        mediaPlayer?.pause()
        sendPosition()
    }

    fun stop() {
        mediaPlayer?.stop()
    }

    fun next() {
        mediaPlayer?.skipToNext()
    }

    fun previous() {
        mediaPlayer?.skipToPrevious()
    }

    fun forward() {
        mediaPlayer?.let { controls.forward(it) }
        updateProgressPlayer()
    }

    fun rewind() {
        mediaPlayer?.let { controls.rewind(it) }
        updateProgressPlayer()
    }

    fun onSeekTo(millis: Int) {
        mediaPlayer?.seekTo(millis.toLong())
        updateProgressPlayer()
    }

    /** The close button: playback stops and the mini player goes. */
    fun onClosePlayer() {
        sendPosition()
        stop()
        mediaPlayer = null
    }

    /** A chapter of the list was chosen: it plays from its start. */
    fun onChapterSelected(index: Int) {
        mediaPlayer?.seekToChapter(index, 0)
        currentChapter = index
        updateScreenStatus()
        updateProgressPlayer()
    }

    /** A bookmark of the list was chosen: its chapter plays from its time. */
    fun onBookmarkSelected(bookmark: Bookmark) {
        mediaPlayer?.seekToChapter(bookmark.chapterIndex, bookmark.timeSeconds * 1000)
        currentChapter = bookmark.chapterIndex
        updateScreenStatus()
        updateProgressPlayer()
    }

    /** The bookmark at this place of the list was deleted: the server deletes it too. */
    fun onBookmarkDeleted(index: Int) {
        val list = _bookmarksState.value.bookmarks
        val bookmark = list.getOrNull(index) ?: return
        viewModelScope.launch { runCatching { BookmarkDeleteAction(this@MediaPlayerViewModel, list, index, bookmark)(this) } }
    }

    /** A bookmark with this name is set where playback stands; the server keeps it. */
    fun onBookmarkAdded(annotation: String) {
        val player = mediaPlayer ?: return
        val bookmark = Bookmark(null, recordId, mediaId, annotation, currentChapter, player.position / 1000)
        viewModelScope.launch {
            bookmarks.add(bookmark)
                .catch { BookmarkAddedErrorHandler()(this, it) }
                .collect(BookmarkAddedCollector(this@MediaPlayerViewModel))
        }
    }

    fun onSpeedOptionClicked() {
        dialogToShow.tryEmit(DialogEvent.SPEED)
    }

    fun onChapterOptionClicked() {
        dialogToShow.tryEmit(DialogEvent.CHAPTERS)
    }

    fun onTimerOptionClicked() {
        dialogToShow.tryEmit(DialogEvent.TIMER)
    }

    /** Playback pauses while the bookmark is named (the dialog plays again when it goes). */
    fun onAddBookmarkOptionClicked() {
        pause()
        dialogToShow.tryEmit(DialogEvent.ADD_BOOKMARK)
    }

    /** A speed was chosen: the player takes it and it is kept for the title (saved before the player can close). */
    fun onSpeedSelected(speed: Float) {
        mediaPlayer?.setPlaybackSpeed(speed)
        _state.update { it.copy(speed = speed) }
        runBlocking { settings.saveSpeed(recordId, speed) }
    }

    /**
     * A sleep timer was chosen: playback pauses when its minutes have passed, or at the chapter's
     * end; DISABLED cancels it.
     */
    fun onTimerOptionSelected(option: SleepTimerView.TimerOption) {
        timerJob?.cancel()
        _timerState.value = when (option) {
            SleepTimerView.TimerOption.DISABLED -> TimerState()
            SleepTimerView.TimerOption.END_CHAPTER -> TimerState(option, isEnabled = true, isEndOfChapter = true)
            else -> TimerState(option, isEnabled = true, millisLeft = option.value * 60_000L)
        }
        if (option.value <= 0) return
        timerJob = viewModelScope.launch {
            var left = option.value * 60_000L
            while (left > 0) {
                _timerState.update { it.copy(millisLeft = left, timeLeft = DisplayUtils.formatTime(getContext(), left, true)) }
                delay(TIMER_STEP_MILLIS)
                left -= TIMER_STEP_MILLIS
            }
            onTimerFinished()
        }
    }

    private fun onTimerFinished() {
        pause()
        _timerState.value = TimerState()
    }

    fun onDismissDialog() {
        dialogToShow.tryEmit(null)
    }

    /** Reads where the player stands into the progress state. */
    fun updateProgressPlayer() {
        val player = mediaPlayer ?: return
        val timer = _timerState.value
        if (timer.isEndOfChapter && player.duration > 0 && player.position >= player.duration - TIMER_STEP_MILLIS) onTimerFinished()
        progress = player.position
        _progressState.update {
            it.copy(position = player.position, duration = player.duration, bufferedPosition = player.bufferedPosition, progress = progress)
        }
    }

    /** Shows the chapter that plays: its name and whether it is the first or the last. */
    fun updateScreenStatus() {
        _state.update {
            it.copy(currentChapter = currentChapter, chapterName = it.chapters.getOrNull(currentChapter)?.title.orEmpty())
        }
    }

    /** The times, in the chapter that plays, of the bookmarks set in it. */
    fun getCurrentBookmarks(bookmarks: List<Bookmark>): List<Long> =
        bookmarks.filter { it.chapterIndex == currentChapter }.map { it.timeSeconds * 1000 }

    /** The two colours mixed, ratio of the first. */
    fun mixColors(first: Int, second: Int, ratio: Float): Int {
        fun mix(shift: Int) = (((first shr shift) and 0xFF) * ratio + ((second shr shift) and 0xFF) * (1 - ratio)).toInt() shl shift
        return Color.BLACK or mix(16) or mix(8) or mix(0)
    }

    fun getContext(): Context = KoinJavaComponent.get(Context::class.java)

    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            while (isActive) {
                UpdateProgressPlayerAction(this@MediaPlayerViewModel)()
                delay(PROGRESS_MILLIS)
            }
        }
    }

    override fun onCleared() {
        stopView()
    }

    private companion object {
        const val PROGRESS_MILLIS = 500L
        const val TIMER_STEP_MILLIS = 1000L
        const val SYNC_MILLIS = 10_000L
    }
}
