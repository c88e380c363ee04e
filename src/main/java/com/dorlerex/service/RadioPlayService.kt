/*
 * Streams an MP3 radio URL with ExoPlayer inside an Android service that clients can both bind to
 * and start with intents. Bound clients get the instance through LocalBinder, register a
 * RadioPlayListener and call playRadio, pauseRadio or stop. Notification buttons send intents with
 * a STATE extra to onStartCommand. Player callbacks reach onPlayerStateChanged, which forwards
 * RadioState values to the listener and posts a foreground notification whose button matches the
 * current play or pause state. The nullable exoPlayer field is the shared state: playRadio creates
 * it when absent, releasePlayer clears it, and audio-focus changes requested in onCreate pause,
 * resume or tear it down.
 */
package com.dorlerex.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.dorlerex.R
import com.dorlerex.activities.MainActivity
import com.dorlerex.utils.Constants

class RadioPlayService : Service(), Player.EventListener {

    /**
     * PLAY, PAUSE and STOP are the values of the STATE int extra that onStartCommand reads.
     */
    companion object {
        val PLAY = 1
        val PAUSE = 2
        val STOP = 3
        private val CHANNEL_ID = "localNotification"
        val STATE = "state"
    }

    /**
     * ABOUT_TO_PLAY is sent twice over: once when a player is created and again whenever the
     * player reports buffering.
     */
    enum class RadioState {PLAYING, PAUSED, ABOUT_TO_PLAY, ERROR, STOP, COMPLETE}

    /**
     * Holds at most one listener. Every notification goes through a safe call, so events are
     * dropped while no listener is set.
     */
    private var stateListener: RadioPlayListener? = null;
    /**
     * Holds the URL last passed to playRadio, which focus regain and PLAY intents reuse.
     */
    var radioUrl: String = Constants.RADIO_URL
    // Binder given to clients
    private val mBinder = LocalBinder()

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }


    /**
     * A null value means no player exists, so the next playRadio must build one; releasePlayer
     * sets it back to null.
     */
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Set only when a transient focus loss actually paused a playing stream, so regaining focus
     * resumes only what was playing before.
     */
    var wasPlayingBefore = false
    /**
     * Kept so onDestroy can abandon focus with the same listener instance that requested it.
     */
    private var focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    inner class LocalBinder : Binder() {
        fun getService(): RadioPlayService {
            // Return this instance so clients can call public methods
            return this@RadioPlayService
        }
    }

    interface RadioPlayListener {
        fun onRadioState(radioState: RadioState)
        fun onAudioSessionIdReceived(audioSessionId: Int)
    }

    override fun onCreate() {
        super.onCreate()

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Focus gain resumes, transient loss pauses and permanent loss releases the player and
        // stops the service; a duck request only logs and leaves the volume unchanged.
        val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (wasPlayingBefore) {
                        // For example, a stream is playing when LOSS_TRANSIENT arrives. pauseRadio
                        // returns true and sets the flag; on GAIN, playRadio finds the existing
                        // player, sets playWhenReady to true again, and the flag is cleared.
                        playRadio(radioUrl)
                        wasPlayingBefore = false
                    }
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    println("please duck :)")
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    wasPlayingBefore = pauseRadio()
                }

                AudioManager.AUDIOFOCUS_LOSS -> {
                    stop()
                    stopSelf()
                }
            }
        }

        // Requested once for each service creation, on the music stream; the result of the request
        // is not checked.
        audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        this.focusChangeListener = focusChangeListener
    }

    /**
     * The focus taken in onCreate is given back, so a stopped service neither holds it from other
     * apps nor is kept alive by its listener.
     */
    override fun onDestroy() {
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(focusChangeListener)
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent != null) {
            // The -1 default marks intents that carry no STATE extra, which then change nothing.
            val state = intent.getIntExtra(STATE, -1)

            if (state != -1) {
                if (state == PAUSE) {
                    pauseRadio()
                } else if (state == PLAY) {
                    playRadio(radioUrl);
                } else if (state == STOP) {
                    // STOP reaches the listener only here, since releasePlayer reports no state
                    // itself.
                    stateListener?.onRadioState(RadioState.STOP)
                    releasePlayer()
                    stopSelf()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Stores the URL first. When a player already exists, only playWhenReady is set, so a new URL
     * given while a player exists is stored but not loaded.
     */
    fun playRadio(url: String) {
        radioUrl = url
        if (exoPlayer == null) {

            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one.
            val mainHandler = Handler()

            val uri = Uri.parse(url);

            val userAgent =
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.11; rv:40.0) Gecko/20100101 Firefox/40.0";

            // Connect and read timeouts are 8000 ms each, and true allows redirects between http
            // and https.
            val httpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true);
            // Only the MP3 extractor is offered, so the stream is parsed as MP3; no source event
            // listener is attached.
            val eventMediaSource = ExtractorMediaSource(uri, httpDataSourceFactory, Mp3Extractor.FACTORY, mainHandler, null);
            val trackSelector = DefaultTrackSelector();

            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            exoPlayer?.prepare(eventMediaSource)
            exoPlayer?.addListener(this);
            stateListener?.onRadioState(RadioState.ABOUT_TO_PLAY)
            // Of these callbacks, only onAudioSessionId does anything: it hands the player's audio
            // session id to the listener.
            exoPlayer!!.setAudioDebugListener(object : AudioRendererEventListener {
                override fun onAudioSessionId(audioSessionId: Int) {
                    stateListener?.onAudioSessionIdReceived(audioSessionId)
                }

                override fun onAudioEnabled(counters: DecoderCounters?) {

                }

                override fun onAudioDecoderInitialized(decoderName: String?, initializedTimestampMs: Long, initializationDurationMs: Long) {

                }

                override fun onAudioInputFormatChanged(format: Format?) {
                }

                override fun onAudioDisabled(counters: DecoderCounters?) {

                }

            })

            // The player starts once enough is buffered; PLAYING is reported later from
            // onPlayerStateChanged, not here.
            exoPlayer?.setPlayWhenReady(true);
        } else exoPlayer?.setPlayWhenReady(true)
    }

    /**
     * Builds the ongoing notification: a tap opens MainActivity, dismissing sends STOP, and there
     * is one play-or-pause button plus a stop button.
     */
    private fun getNotification(isPlaying: Boolean): Notification {

        val contentIntent = PendingIntent.getActivity(this, 1, Intent(this, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        val deleteIntent = Intent(this, RadioPlayService::class.java)
        deleteIntent.putExtra(STATE, STOP)
        // FLAG_ONE_SHOT lets this stop PendingIntent fire only once.
        val pendingIntent = PendingIntent.getService(this, 1, deleteIntent, PendingIntent.FLAG_ONE_SHOT)

        val builder: Notification.Builder
        // On Android O and later, a channel must exist before posting; creating it again with the
        // same id does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), importance)
            mChannel.enableVibration(false)
            mChannel.setSound(null, null)
            mNotificationManager.createNotificationChannel(mChannel)
            builder = Notification.Builder(this, CHANNEL_ID);
        } else builder = Notification.Builder(this)
        builder.setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .setDeleteIntent(pendingIntent)
                .setContentIntent(contentIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(ContextCompat.getColor(this, R.color.colorBerryRedLight))
        } else builder.setSmallIcon(R.mipmap.ic_launcher);

        // With isPlaying true, the text shows the playing label and the button sends PAUSE; with
        // false, it shows the paused label and the button sends PLAY.
        if (isPlaying) {
            builder.setContentText(getString(R.string.playing_live))
            val pauseIntent = Intent(this, RadioPlayService::class.java)
            pauseIntent.putExtra(STATE, PAUSE)
            // Extras do not make PendingIntents distinct, so FLAG_UPDATE_CURRENT rewrites the
            // extra of the matching PendingIntent with the value set here.
            val afterPauseIntent = PendingIntent.getService(this, 1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            builder.addAction(R.drawable.background_selector, getString(R.string.pause), afterPauseIntent)
        } else {
            builder.setContentText(getString(R.string.paused))
            val playIntent = Intent(this, RadioPlayService::class.java)
            playIntent.putExtra(STATE, PLAY)
            val afterPlayIntent = PendingIntent.getService(this, 1, playIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            builder.addAction(R.drawable.background_selector, getString(R.string.play), afterPlayIntent)
        }
        builder.addAction(R.drawable.background_selector, getString(R.string.stop), pendingIntent)
        return builder.build();
    }

    /**
     * Returns true only when this call switched a playing player to paused; the focus handler
     * stores that result.
     */
    fun pauseRadio(): Boolean {
        if (exoPlayer != null && exoPlayer!!.playWhenReady) {
            exoPlayer?.playWhenReady = false;
            return true
        }
        return false
    }

    fun setStateListener(listener: RadioPlayListener) {
        stateListener = listener;
    }

    /**
     * Reports the wish to play, so it is already true while the stream is still buffering.
     */
    fun isPlaying(): Boolean {
        exoPlayer?.let {
            return it.playWhenReady
        }
        return false
    }

    fun removeListener() {
        if (stateListener != null) stateListener = null;
    }

    /**
     * On any playback error, the player is released, ERROR is reported and the service stops
     * itself.
     */
    override fun onPlayerError(error: ExoPlaybackException?) {
        println("Error occured")
        releasePlayer()
        stateListener?.onRadioState(RadioState.ERROR)
        stopSelf()
    }

    /**
     * stopForeground(true) also removes the notification, and nulling the field makes the next
     * playRadio build a fresh player.
     */
    private fun releasePlayer() {
        exoPlayer?.release();
        exoPlayer = null
        stopForeground(true)
    }

    fun stop() {
        releasePlayer()

    }


    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
    }

    /**
     * State id 1 is reused, so each startForeground call replaces the notification. For example,
     * pauseRadio leads to READY with playWhenReady false, which reports PAUSED and shows a Play
     * button.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                if (playWhenReady) {
                    stateListener?.onRadioState(RadioState.PLAYING)
                    startForeground(1, getNotification(true))
                } else {
                    stateListener?.onRadioState(RadioState.PAUSED)
                    startForeground(1, getNotification(false))
                }
            }
            Player.STATE_BUFFERING -> {
                stateListener?.onRadioState(RadioState.ABOUT_TO_PLAY)

            }
            // At stream end, the listener receives COMPLETE and then ERROR, the player is released
            // and the service stops.
            Player.STATE_ENDED -> {
                stateListener?.onRadioState(RadioState.COMPLETE)
                releasePlayer()
                stateListener?.onRadioState(RadioState.ERROR)
                stopSelf()
            }
            else -> {
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
    }
}
