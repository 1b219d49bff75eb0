/*
 * Runs a foreground media browser service that plays licensed audiobook chapters through the
 * AudioEngine playback engine and exposes them to controllers through a MediaSessionCompat.
 * Session callbacks build PlayRequests from the loaded Playlist's license and chapter list. Engine
 * events come back through an Rx subscription that publishes playback state, moves the chapter
 * index and reacts to the sleep timer. Notification buttons broadcast a MEDIA_ACTION intent, and
 * the registered receiver turns it into transport controls. Fields such as chapterIndex,
 * positionMillis, playbackSpeed, title and coverArt are shared by all these paths, and
 * onPrepareFromMediaId must load findawayInfo before the skip, queue and metadata paths read it.
 */
package velvitro.reader_kotlin.ui.mediaplayer.service

import analytics.Analytics
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle
import audio.AudioRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import connectivity.NetworkListener
import connectivity.NetworkMonitor
import es.velvitro.secdigilib.R
import findaway.License
import app.loans.Playlist
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.PlayRequest
import io.audioengine.mobile.PlaybackEngine
import io.audioengine.mobile.PlaybackEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import network.NetworkStateRepository
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.SleepTimerView.TimerOption
import org.koin.android.ext.android.inject
import player.PlayerError
import repository.FindawayRepository
import rx.Subscriber
import rx.Subscription
import app.data.UserSettings
import stats.StatsDispatcher
import stats.StatsHelper
import utils.Utils

class FindawayPlayerService : MediaBrowserServiceCompat() {

    private val findawayRepository: FindawayRepository by inject()
    /**
     * Assigned only on the background coroutine in onPrepareFromMediaId; startPlayback and the
     * statistics provider check isInitialized, but the skip handlers, publishChapters and
     * updateMetadata read it directly.
     */
    private lateinit var findawayInfo: Playlist
    private lateinit var stateBuilder: PlaybackStateCompat.Builder
    private var mediaId: String? = null
    /**
     * Start offset in milliseconds for the next PlayRequest built by startPlayback; engine events,
     * seeks and chapter changes keep it current, and a chapter change resets it to 0.
     */
    private var positionMillis: Long = 0
    private var playbackSpeed = 1f
    /**
     * Zero-based index into findawayInfo.chapters(), used directly as a list index, so it has to
     * stay within 0 until the chapter count.
     */
    private var chapterIndex: Int = 0
    private var mediaSession: MediaSessionCompat? = null
    private var eventSubscription: Subscription? = null
    private var playbackEngine: PlaybackEngine? = null
    private var title = ""
    private var author = ""
    /**
     * A 1x1 placeholder that updateMetadata publishes until loadCoverArt replaces it.
     */
    private var coverArt = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private var recordId = ""
    private var loanId = ""
    private val channelName = "whitelabel Media Channel"
    private val networkState: NetworkStateRepository by inject()
    private val analyticsTracker: Analytics by inject()
    private val sleepTimer: StatsHelper by inject()
    private val playbackSettings: UserSettings by inject()
    /**
     * -1 means no sleep-timer time is saved; a positive value is pushed back into StatsDispatcher
     * on the next onPlay.
     */
    private var sleepTimerMillis: Long = -1
    private var sleepTimerOption: TimerOption = TimerOption.DISABLED
    /**
     * Set when a pause happens while timer time remains, so that a later onTimerCancelled keeps
     * sleepTimerMillis for the resume.
     */
    private var pausedByTimer: Boolean = false
    private var playStartTime = 0L
    private val audioRepository: AudioRepository by inject()
    /**
     * When true, regaining audio focus does not restart playback.
     */
    private var focusLost = false
    /**
     * Selects the pause or play button in buildNotification and feeds focusLost on a transient
     * focus loss.
     */
    private var playing = false
    private val connectivityListener = object : NetworkListener {
        var job: Job? = null
        override fun notifyNetworkAvailable() {

        }

        override fun notifyNetworkChange(networkType: Int) {
            // Debounces changes: a new change cancels the pending check, so only the last change
            // within 3000 ms is evaluated. For example, two changes 1 s apart lead to one check, 3
            // s after the second change.
            job?.run { cancel() }
            job = CoroutineScope(Dispatchers.Main).launch {
                val TIME_OUT = 3000L
                delay(TIME_OUT)
                // Only changes reported with type 2 are acted on, and the connection is read again
                // from networkState after the delay instead of relying on the reported value
                // alone.
                if (networkType == 2) {
                    if (networkState.isNetworkAvailable()
                        && !networkState.isWifi()
                    ) {
                        // Network type is Mobile
                        audioRepository.postError(PlayerError.ERROR_NO_WIFI.ordinal)
                        playbackEngine?.stop()
                    }
                }
            }
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 0x2A
    }

    /**
     * Pauses and resumes go through the session's transport controls, so the callback's
     * bookkeeping runs (the playing flag, the notification and the sleep timer). If playback was
     * already paused when the transient loss came, focusLost becomes true and the later
     * AUDIOFOCUS_GAIN leaves it paused.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                focusLost = !playing
                mediaSession?.controller?.transportControls?.pause()
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (focusLost || Utils.isResumeBlocked(baseContext)) {
                    return@OnAudioFocusChangeListener
                }
                mediaSession?.controller?.transportControls?.play()
            }
        }
    }

    private val audioManager: AudioManager by inject()
    /**
     * Built only on API 26 and above; elsewhere it stays null and onCreate uses the deprecated
     * listener overload. It is declared after audioFocusListener because property initializers run
     * in order and it reads that listener.
     */
    private val audioFocusRequest: AudioFocusRequest? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .run {
                    setOnAudioFocusChangeListener(audioFocusListener)
                    build()
                }
        } else {
            null
        }


    /**
     * Copies StatsDispatcher's timer state into the service's fields so that onPlay can restore it
     * after a pause.
     */
    private val sleepTimerListener = object : StatsDispatcher.TimerListener {
        override fun onTimerOptionChanged(timerOption: TimerOption) {
            sleepTimerOption = timerOption
        }

        override fun onTimeChanged(millis: Long) {
            sleepTimerMillis = millis
        }

        override fun onEndChapterSelected() {
            sleepTimerOption = TimerOption.END_CHAPTER
        }

        override fun onTimerCancelled() {
            // A cancel that arrives after a timer-caused pause keeps the remaining millis; any
            // other cancel clears them.
            if (!pausedByTimer) {
                sleepTimerMillis = -1
            }
        }

        override fun onTimerFinished() {
            // The pause goes through the session callback, and the timer state is then reset to
            // its disabled defaults.
            mediaSession?.controller?.transportControls?.pause()
            sleepTimer.restart()
            sleepTimerMillis = -1
            sleepTimerOption = TimerOption.DISABLED
        }
    }

    // Findaway event codes mapped to media session playback states
    private val stateMap = mapOf(
        50000 to PlaybackStateCompat.STATE_PLAYING,
        50002 to PlaybackStateCompat.STATE_PAUSED,
        50003 to PlaybackStateCompat.STATE_PAUSED,
        50004 to PlaybackStateCompat.STATE_STOPPED,
        50005 to PlaybackStateCompat.STATE_CONNECTING,
        50006 to PlaybackStateCompat.STATE_BUFFERING,
        51000 to PlaybackStateCompat.STATE_ERROR
    )

    /**
     * Reads the "MediaCode" extra. A null intent or missing extras matches no branch. Every branch
     * calls the session's transport controls, so notification buttons run the same callback code
     * as other controllers. Code 86 is also the notification's delete intent, so dismissing the
     * notification stops playback.
     */
    private val mediaCodeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val mediaCode = intent?.extras?.getInt("MediaCode")
            // Codes match the request codes of the notification actions
            when (mediaCode) {
                126 -> {
                    analyticsTracker.track("EVENT_AUDIO_PLAY_MINIPLAYER")
                    mediaSession?.controller?.transportControls?.play()
                }
                86 -> {
                    mediaSession?.controller?.transportControls?.stop()
                }
                127 -> {
                    analyticsTracker.track("EVENT_AUDIO_PAUSE_MINIPLAYER")
                    mediaSession?.controller?.transportControls?.pause()
                }
                87 -> {
                    analyticsTracker.track("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER")
                    mediaSession?.controller?.transportControls?.skipToNext()
                }
                88 -> {
                    analyticsTracker.track("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER")
                    mediaSession?.controller?.transportControls?.skipToPrevious()
                }
            }
        }
    }

    /**
     * The bind path and the start path both promote the service to the foreground with the current
     * notification before delegating to the base class.
     */
    override fun onBind(intent: Intent): IBinder? {
        startForeground(NOTIFICATION_ID, buildNotification())
        return super.onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, buildNotification())
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Reads title, author, playing and mediaSession at call time, so it is rebuilt after those
     * change: in onCreate, onPause, updateMetadata and the bind and start paths.
     */
    private fun buildNotification(): Notification {
        // Notification channels exist only from API 26; older builders ignore the empty channel
        // id.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("es.velvitro.secdigilib", channelName)
        } else ""
        val builder = NotificationCompat.Builder(this, channelId)
        builder.run {
            setContentTitle(title)
            setContentText(author)
            setShowWhen(false)
            // Null when onCreate returned before creating the session; otherwise it is the
            // MainActivity intent set as the session activity.
            setContentIntent(mediaSession?.controller?.sessionActivity)
            setDeleteIntent(getActionIntent(86))
            setCategory(NotificationCompat.CATEGORY_PROGRESS)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(R.drawable.whitelabel_notification)
            setColor(ContextCompat.getColor(this@FindawayPlayerService, R.color.app_color))
            addAction(
                NotificationCompat.Action(
                    R.drawable.i_skip_previous_24,
                    getString(R.string.media3_controls_seek_to_previous_description),
                    getActionIntent(88)
                )
            )
            // The middle action toggles: pause (127) while playing, play (126) otherwise, matching
            // the receiver's branches.
            if (playing) {
                addAction(
                    NotificationCompat.Action(
                        R.drawable.i_pause_24,
                        getString(R.string.media3_controls_pause_description),
                        getActionIntent(127)
                    )
                )
            } else {
                addAction(
                    NotificationCompat.Action(
                        R.drawable.i_play_24,
                        getString(R.string.media3_controls_play_description),
                        getActionIntent(126)
                    )
                );
            }
            addAction(
                NotificationCompat.Action(
                    R.drawable.i_skip_next_24,
                    getString(R.string.media3_controls_seek_to_next_description),
                    getActionIntent(87)
                )
            )
            setSilent(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            val mediaStyle = MediaStyle()
                .setMediaSession(mediaSession?.sessionToken)
            setStyle(mediaStyle)
        }
        return builder.build()
    }

    /**
     * Called on every notification build; registering a channel id that already exists does not
     * reset the settings the user chose for it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelID: String, channelName: String): String {
        val channelPriority = NotificationChannel(
            channelID,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        channelPriority.run {
            enableLights(true)
            lightColor = ContextCompat.getColor(this@FindawayPlayerService, R.color.app_color)
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        NotificationManagerCompat.from(this).run {
            createNotificationChannel(channelPriority)
        }
        return channelID
    }

    /**
     * The action code is both the "MediaCode" extra and the PendingIntent request code. Because
     * all these intents share one action string, the distinct request codes keep them as separate
     * PendingIntents. For example, getActionIntent(127) yields a broadcast carrying MediaCode 127
     * with request code 127.
     */
    private fun getActionIntent(type: Int): PendingIntent? {
        var FLAGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent = Intent("com.velvitro.MEDIA_ACTION")
        intent.putExtra("MediaCode", type)

        return PendingIntent.getBroadcast(
            this,
            type,
            intent,
            FLAGS
        )
    }

    /**
     * Reuses stateBuilder, so the actions and custom actions set in onCreate stay on every state.
     * An error event only sets error code 0 and the message over the previous state. Other events
     * map their code, defaulting to STATE_NONE, and a null position becomes
     * PLAYBACK_POSITION_UNKNOWN.
     */
    private fun buildPlaybackState(event: PlaybackEvent): PlaybackStateCompat {
        if (event.isError) {
            stateBuilder.setErrorMessage(0, event.message)
            return stateBuilder.build()
        }
        val state = stateMap[event.code] ?: PlaybackStateCompat.STATE_NONE
        return stateBuilder
            .setState(
                state,
                event.position ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                playbackSpeed
            )
            .setBufferedPosition(
                event.bufferedPosition ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN
            )
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Registered before the engine check, so onDestroy's unregister matches on both the normal
        // path and the early-exit path.
        ContextCompat.registerReceiver(
            this,
            mediaCodeReceiver,
            IntentFilter("com.velvitro.MEDIA_ACTION"),
            ContextCompat.RECEIVER_EXPORTED
        )
        if (AudioEngine.initialized()) {
            playbackEngine = AudioEngine.getInstance()?.playbackEngine
        } else {
            // Leaves mediaSession null, so every later mediaSession?. call does nothing.
            stopSelf()
            return
        }
        NetworkMonitor.addListener(connectivityListener)

        // The engine handles becoming-noisy pauses itself, while audio focus is requested by this
        // service at the end of onCreate and handled by audioFocusListener.
        playbackEngine?.manageBecomingNoisy(true)
        playbackEngine?.manageAudioFocus(false)
        mediaSession = MediaSessionCompat(baseContext, "FINDAWAY_SERVICE").apply {
            // Created here so that buildPlaybackState and onSetPlaybackSpeed can reuse it.
            stateBuilder = PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
                .addCustomAction(
                    "replay10",
                    "Go back 10 seconds",
                    R.drawable.i_replay_10_24
                )
                .addCustomAction(
                    "forward10",
                    "Go forward 10 seconds",
                    R.drawable.i_forward_10_24
                )
            setPlaybackState(stateBuilder.build())

            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    // Does nothing until onPrepareFromMediaId has stored a media id. A paused
                    // engine is resumed. An idle engine gets its license reloaded on the calling
                    // thread with runBlocking, and a missing playlist or license makes runBlocking
                    // return without starting playback.
                    if (mediaId == null) return;
                    if (playbackEngine?.isPaused == true) {
                        playbackEngine?.resume()
                    } else if (playbackEngine?.isPlaying != true) {
                        runBlocking {
                            startPlayback(
                                findawayRepository.findAwayInfo(mediaId ?: return@runBlocking)
                                    ?.findAwayInfoObject
                                    ?.license() ?: return@runBlocking
                            )
                        }
                    }
                    playing = true
                    sleepTimer.start()
                    // Restores a saved timer. For example, a pause with 120000 ms left stores
                    // 120000, and the next play sets StatsDispatcher's position to 120000 with the
                    // saved option.
                    if (sleepTimerMillis > 0) {
                        StatsDispatcher.setPosition(sleepTimerMillis)
                        StatsDispatcher.setTimerOption(sleepTimerOption)
                    }
                    pausedByTimer = false
                }

                override fun onPause() {
                    // playing is cleared before the notification is rebuilt so that it shows the
                    // play button. stopForeground(false) keeps the notification visible but lets
                    // the system stop the service.
                    playing = false
                    playbackEngine?.pause()
                    NotificationManagerCompat.from(this@FindawayPlayerService)
                        .notify(NOTIFICATION_ID, buildNotification())
                    sleepTimer.restart()
                    stopForeground(false)
                    if (sleepTimerMillis > 0) {
                        pausedByTimer = true
                        StatsDispatcher.sendStatistics()
                    }
                }

                override fun onStop() {
                    playbackEngine?.stop()
                    sleepTimer.stop()
                    StatsDispatcher.sendStatistics()
                }

                // The fetch and the playback start run on a GlobalScope coroutine, not on the
                // caller's thread. A missing license ends the coroutine before the extras are
                // read. Absent "chapters", "position" or "speed" keys give 0 or 0f through
                // Bundle's defaults.
                override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
                    this@FindawayPlayerService.mediaId = mediaId
                    playStartTime = System.currentTimeMillis()
                    GlobalScope.launch {
                        findawayInfo = findawayRepository.findAwayInfo(mediaId).findAwayInfoObject
                        val license = findawayInfo.license() ?: return@launch
                        extras?.run {
                            title = getString("title") ?: ""
                            getString("cover")?.run {
                                if (isNotEmpty()) {
                                    // Loads asynchronously, so the first metadata published by
                                    // startPlayback can still carry the placeholder bitmap.
                                    loadCoverArt(this)
                                }
                            }
                            author = getString("author") ?: ""
                            recordId = getString("recordId") ?: ""
                            loanId = getString("LoanId") ?: ""
                            chapterIndex = getInt("chapters")
                            positionMillis = getLong("position")
                            getFloat("speed").run {
                                playbackSpeed = this
                            }
                        }
                        startPlayback(license)
                        playing = true
                        sleepTimer.start()
                    }
                }

                override fun onSkipToNext() {
                    // Moves forward only when a later chapter exists. With 5 chapters, index 4 is
                    // the last one, and the call does nothing.
                    if (chapterIndex < findawayInfo.chapters().size - 1) {
                        playbackEngine?.nextChapter()
                        advanceChapter()
                    }
                }

                override fun onSkipToPrevious() {
                    // Moves back only from index 1 or above, mirroring advanceChapter in reverse,
                    // including the restart of the sleep-timer statistics.
                    if (chapterIndex > 0) {
                        playbackEngine?.previousChapter()
                        chapterIndex--
                        positionMillis = 0
                        updateMetadata()
                        sleepTimer.restart()
                        sleepTimer.start()
                    }
                }

                override fun onSeekTo(pos: Long) {
                    playbackEngine?.seekTo(pos)
                    // Keeping positionMillis in step means a later startPlayback resumes from the
                    // seek target.
                    positionMillis = pos
                }

                override fun onSkipToQueueItem(id: Long) {
                    // The queue id is used directly as the chapter index and the chapter starts at
                    // 0 ms. Streaming is requested only when streaming is enabled and
                    // downloaded-only is off; for example, enabled plus downloaded-only gives
                    // false.
                    chapterIndex = id.toInt()
                    positionMillis = 0
                    val license = findawayInfo.license() ?: return
                    val request = PlayRequest(
                        license.licenseKey(),
                        license.sessionKey(),
                        findawayInfo.chapters()[chapterIndex].part(),
                        findawayInfo.chapters()[chapterIndex].order(),
                        0L,
                        playbackSpeed,
                        playbackSettings.isStreamingEnabled() && !playbackSettings.isDownloadedOnly()
                    )
                    playbackEngine?.pause()
                    playbackEngine?.play(request)
                    sleepTimer.restart()
                    sleepTimer.start()
                    updateMetadata()
                }

                override fun onSetPlaybackSpeed(speed: Float) {
                    // Republishes the current state and position with the new speed at once,
                    // instead of waiting for the next engine event.
                    playbackSpeed = speed;
                    setPlaybackState(
                        stateBuilder.setState(
                            controller.playbackState.state,
                            controller.playbackState.position,
                            speed
                        )
                            .build()
                    )
                    playbackEngine?.setSpeed(speed)
                }

                override fun onCustomAction(action: String, extras: Bundle?) {
                    when (action) {
                        "replay10" -> {
                            // Offsets are in milliseconds from the engine's current position: at
                            // 30000, replay seeks to 20000 and forward seeks to 40000.
                            playbackEngine?.run {
                                seekTo(position - 10000)
                            }
                        }
                        "forward10" -> {
                            playbackEngine?.run {
                                seekTo(position + 10000)
                            }
                        }
                    }
                    super.onCustomAction(action, extras)

                }

                override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
                    super.onCommand(command, extras, cb)
                }
            })

            // Hands the session token to MediaBrowserServiceCompat so that connecting browsers can
            // build controllers for this session.
            this@FindawayPlayerService.setSessionToken(sessionToken)
            isActive = true

            // Opens MainActivity with a dedicated action, and it also serves as the notification's
            // content intent.
            val sessionIntent =
                Intent(this@FindawayPlayerService, MainActivity::class.java).apply {
                    action = "action_user_open_player"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            val sessionActivityPendingIntent =
                PendingIntent.getActivity(
                    this@FindawayPlayerService, 0, sessionIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            setSessionActivity(sessionActivityPendingIntent)
            // Assigned inside apply so that the event subscriber and statistics provider set up
            // below, and buildNotification, already see the session.
            this@FindawayPlayerService.mediaSession = this
            eventSubscription = playbackEngine?.events()?.subscribe(object : Subscriber<PlaybackEvent?>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                // Every event refreshes positionMillis from the engine, and only codes in stateMap
                // publish a new playback state.
                override fun onNext(event: PlaybackEvent?) {
                    event?.run {
                        positionMillis = playbackEngine?.position ?: 0
                        if (stateMap.containsKey(code)) {
                            this@FindawayPlayerService.mediaSession?.setPlaybackState(buildPlaybackState(this))
                        }

                        // A 50001 event while StatsDispatcher's timer runs stops playback and
                        // clears the timer, then returns before the speed and stop checks. Without
                        // a running timer, a 50001 event moves chapterIndex forward instead.
                        if (code == 50001 && StatsDispatcher.isTimerRunning()) {
                            this@FindawayPlayerService.mediaSession?.controller?.transportControls?.stop()
                            StatsDispatcher.clearTimer()
                            sleepTimer.stop()
                            return
                        } else if (code == 50001) {
                            advanceChapter()
                        }

                        if (code == 50000) {
                            // Reapplies the stored speed on each 50000 event, so a speed set
                            // before playback started (for example from the prepare extras)
                            // reaches the engine.
                            playbackEngine?.setSpeed(playbackSpeed)
                        }

                        if (code == 50002) {
                            playbackEngine?.stop()
                        }
                    }
                }
            })
            // Removed again in onDestroy together with the network listener.
            StatsDispatcher.addListener(sleepTimerListener)
            // Supplies statistics snapshots. Progress is position * 100 / duration, so 30000 ms of
            // a 120000 ms chapter gives 25.0, and a zero or missing duration gives 0.0. The player
            // id is empty until findawayInfo has loaded.
            sleepTimer.setProvider(object : StatsHelper.MediaInfoProvider {
                override fun getMediaInfo(): StatsHelper.StatisticsMediaInfo? {
                    var mediaInfo: StatsHelper.StatisticsMediaInfo? = null
                    Utils.runSync {
                        mediaSession?.run {
                            val metadata = controller.metadata
                            val duration =
                                metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0
                            val position = controller.playbackState.position
                            mediaInfo = StatsHelper.StatisticsMediaInfo(
                                recordId,
                                loanId,
                                if (this@FindawayPlayerService::findawayInfo.isInitialized) {
                                    findawayInfo.nubePlayerId()
                                } else {
                                    ""
                                },
                                position.toInt(),
                                if (duration > 0) (position * 100f / duration).toDouble() else 0.0,
                                chapterIndex,
                                playStartTime,
                                System.currentTimeMillis(),
                                true
                            )
                        }
                    }
                    return mediaInfo
                }

                override fun onStarted() {
                    // Resets the start time used for the next statistics snapshot.
                    playStartTime = System.currentTimeMillis()
                }

            })
        }
        startForeground(NOTIFICATION_ID, buildNotification())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above audioFocusRequest was built under the same version check, so it
            // is not null here.
            audioManager.requestAudioFocus(audioFocusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot {
        // Returns the same root for every caller, whatever its package or uid.
        return MediaBrowserServiceCompat.BrowserRoot("root", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Always an empty list: chapters reach controllers through session extras, not through
        // browsing.
        result.sendResult(ArrayList<MediaBrowserCompat.MediaItem>())
    }

    override fun onDestroy() {
        // Releases the session and its subscriptions and removes the receiver and listeners
        // registered in onCreate.
        super.onDestroy()
        mediaSession?.release()
        eventSubscription?.unsubscribe()
        sleepTimer.stop()
        unregisterReceiver(mediaCodeReceiver)
        StatsDispatcher.removeListener(sleepTimerListener)
        NetworkMonitor.removeListener(connectivityListener)
    }

    private fun startPlayback(license: License) {
        // Does nothing until onPrepareFromMediaId has loaded the playlist. The onPlay path passes
        // a freshly fetched license but still uses the stored findawayInfo and chapterIndex. The
        // request starts at positionMillis, and the chapter list and metadata are then
        // republished.
        if (this::findawayInfo.isInitialized) {
            val request = PlayRequest(
                license.licenseKey(),
                license.sessionKey(),
                findawayInfo.chapters()[chapterIndex].part(),
                findawayInfo.chapters()[chapterIndex].order(),
                positionMillis,
                playbackSpeed,
                playbackSettings.isStreamingEnabled() && !playbackSettings.isDownloadedOnly()
            )
            playbackEngine?.play(request)
            publishChapters()
            updateMetadata()
        }
    }

    /**
     * Only replaces coverArt; the new image reaches the session at the next updateMetadata call.
     */
    private fun loadCoverArt(image: String) {
        Glide.with(this)
            .asBitmap()
            .load(image)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    coverArt = resource
                }
            })
    }

    private fun advanceChapter() {
        // Starts the next chapter from 0 and restarts the sleep-timer statistics so they count the
        // new chapter afresh.
        chapterIndex++
        positionMillis = 0
        updateMetadata()
        sleepTimer.restart()
        sleepTimer.start()
    }

    /**
     * Publishes the chapter list as session extras under "chapters". Durations are converted from
     * milliseconds to whole seconds, so 90500 becomes 90. The id comes from nubePlayerId, or from
     * the license's nubeId when that is empty.
     */
    private fun publishChapters() {
        val bundle = Bundle()
        var part = -1
        bundle.putParcelableArray("chapters", findawayInfo.chapters().map {
            if (it.part() != part) {
                part = it.part()
            }
            val id =
                findawayInfo.nubePlayerId().ifEmpty { findawayInfo.license()?.nubeId().orEmpty() }
            ChapterInfo(it.title().orEmpty(), it.duration() / 1000, id, it.part(), it.order())
        }.toTypedArray())
        mediaSession?.setExtras(bundle)
    }

    /**
     * The duration and track number come from the current chapter. The track number is zero-based,
     * so the first chapter is 0. The service then re-promotes itself to the foreground with a
     * rebuilt notification.
     */
    private fun updateMetadata() {
        mediaSession?.apply {
            setMetadata(
                MediaMetadataCompat.Builder()
                    .putLong(
                        MediaMetadataCompat.METADATA_KEY_DURATION,
                        findawayInfo.chapters()[chapterIndex].duration()
                    )
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                    .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, author)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, coverArt)
                    .putLong(
                        MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                        chapterIndex.toLong()
                    )
                    .build()
            )
        }
        startForeground(NOTIFICATION_ID, buildNotification())
    }

    /**
     * Parcelable so that an array of these can go into the session's extras Bundle.
     */
    @Parcelize
    data class ChapterInfo(
        val title: String,
        val duration: Long,
        val id: String,
        val part: Int,
        val order: Int
    ) : Parcelable
}
