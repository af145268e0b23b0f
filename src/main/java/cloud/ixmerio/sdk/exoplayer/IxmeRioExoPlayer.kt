/*
 * Wraps an ExoPlayer in a FrameLayout whose inflated StyledPlayerView shows the video. The call
 * order is initializePlayer, which first drops any previous player, then prepareVideo or
 * prepareVideos with one URL or a playlist, then playVideo. Listeners and volume are stored in
 * this view, not only in the player, so each new player receives the stored volume and every
 * registered listener. While no player exists, control calls do nothing, and the getters return 0
 * or false.
 */
package cloud.ixmerio.sdk.exoplayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import cloud.ixmerio.sdk.R
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import org.json.JSONObject

/**
 * The SDK's video view: an ExoPlayer shown in a StyledPlayerView, played from one URL or a list of them.
 */
@Keep
class IxmeRioExoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Keep
    enum class State { STATE_IDLE, STATE_BUFFERING, STATE_READY, STATE_ENDED, SOMETHING }

    @Keep
    enum class ResizeMode(val value: Int) {
        RESIZE_MODE_FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
        RESIZE_MODE_ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM),
        RESIZE_MODE_FIXED_WIDTH(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH),
    }

    @Keep
    enum class PlayWhenReadyChangeReason {
        PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST,
        PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS,
        PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY,
        PLAY_WHEN_READY_CHANGE_REASON_REMOTE,
        PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM,
        SOMETHING,
    }

    /** What is loaded: one URL, or a playlist of them. */
    @Keep
    sealed class IxmeRioMedia {
        /**
         * URL is loaded with setMediaItem. URLS becomes a playlist whose position is reported by
         * currentMediaItemIndex.
         */
        data class URL(val url: String) : IxmeRioMedia()
        data class URLS(val urls: List<String>) : IxmeRioMedia()
    }

    @Keep
    class PlayerException(val errorCode: Int, message: String?, cause: Throwable?) : Exception(message, cause)

    @Keep
    interface Listener {
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onMediaItemTransition(uri: Uri?) {}
        fun onMetadata(metadata: JSONObject?) {}
        fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: PlayWhenReadyChangeReason) {}
        fun onPlaybackStateChanged(state: State) {}
        fun onPlayerError(error: PlayerException) {}
        fun onRenderedFirstFrame() {}
        fun onSurfaceSizeChanged(width: Int, height: Int) {}
        fun onVideoSizeChanged(width: Int, height: Int) {}
    }

    /**
     * Built by IxmeRioExoPlayerInflater on first access; the init block forces that access.
     */
    private val view: View by lazy(IxmeRioExoPlayerInflater(context, this))
    /**
     * Looked up inside the inflated view; the !! throws if the layout has no
     * R.id.ixmerioExoPlayerView.
     */
    private val styledPlayerView: StyledPlayerView by lazy { view.findViewById<StyledPlayerView>(R.id.ixmerioExoPlayerView)!! }

    private var player: ExoPlayer? = null
    private var media: IxmeRioMedia? = null
    /**
     * Holds the Player.Listener adapters, one per addListener call. They are kept here so a player
     * built later gets them all, and so releasePlayer can detach them.
     */
    private val listeners = mutableListOf<Player.Listener>()
    /**
     * Stored volume: it is applied to each new player, and isMuted reads this value rather than
     * the player's.
     */
    private var volume = 1f

    /**
     * Internal, so it can be written outside this class; releasePlayer resets it to STATE_IDLE.
     */
    internal var _playerState: State = State.STATE_IDLE

    val playerState: State
        get() = _playerState

    val videoSurfaceView: View?
        get() = styledPlayerView.videoSurfaceView

    /**
     * ExoPlayer reports C.TIME_UNSET while the duration is unknown; that case and the no-player
     * case both read as 0.
     */
    val duration: Long
        get() = player?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L

    val currentPosition: Long
        get() = player?.currentPosition ?: 0L

    val currentMediaItemIndex: Int
        get() = player?.currentMediaItemIndex ?: 0

    init {
        // Reading the lazy view inflates the layout during construction, so the StyledPlayerView
        // exists before any other call.
        view
    }

    fun isInitPlayer(): Boolean = player != null

    fun initializePlayer(
        isCached: Boolean = false,
        handleAudioFocus: Boolean = false,
        minBufferMs: Int = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
        maxBufferMs: Int = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
        bufferForPlaybackMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
        bufferForPlaybackAfterRebufferMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
    ) {
        // Any existing player is released and detached first, so each call starts from a fresh
        // player.
        releasePlayer()
        val dataSourceFactory = DefaultDataSource.Factory(context)
        // With isCached, media loads through CacheDataSourceFactory, which is given MAX_CACHE_SIZE
        // (100 MiB) and MAX_FILE_SIZE (10 MiB). Otherwise media loads straight from the default
        // data source.
        val mediaSourceFactory = DefaultMediaSourceFactory(
            if (isCached) CacheDataSourceFactory(context, dataSourceFactory, MAX_CACHE_SIZE, MAX_FILE_SIZE) else dataSourceFactory
        )
        // maxOf keeps the max buffer at least equal to the min. For example, min 15000 with max
        // 10000 gives a max of 15000, because DefaultLoadControl rejects a max below the min.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(minBufferMs, maxOf(minBufferMs, maxBufferMs), bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
            .build()
        // With handleAudioFocus true, the player requests audio focus and reacts when it loses
        // focus; with false, it ignores focus.
        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus)
            .build().also {
                // Settings made before this call are not lost: the stored volume and every
                // listener added so far go to the new player.
                it.volume = volume
                listeners.forEach { l -> it.addListener(l) }
            }
        // Attaching the player to the view makes its frames render into the view's surface.
        styledPlayerView.player = player
        debugIxmeRioLog("IxmeRioExoPlayer initialized (cached=$isCached)")
    }

    fun addListener(listener: Listener) {
        // The caller's Listener is wrapped in an adapter that also receives this view, and it is
        // the adapter that gets stored and attached.
        val playerListener = IxmeRioExoPlayerListenerAdapter(listener, this)
        listeners.add(playerListener)
        // If no player exists yet, the adapter is only stored, and the next initializePlayer
        // attaches it.
        player?.addListener(playerListener)
    }

    fun clearListener() {
        // Detaches every adapter from the current player and forgets them, so a later
        // initializePlayer attaches none.
        listeners.forEach { player?.removeListener(it) }
        listeners.clear()
    }

    fun getMedia(): IxmeRioMedia? = media

    fun prepareVideo(url: String) {
        // The media is remembered even when no player exists. In that case prepareVideo() returns
        // early and can be called again after initializePlayer.
        media = IxmeRioMedia.URL(url)
        prepareVideo()
    }

    fun prepareVideos(urls: List<String>) {
        media = IxmeRioMedia.URLS(urls)
        prepareVideo()
    }

    /** Loads the current media again, e.g. after an error. */
    fun prepareVideo() {
        // Needs both a player and stored media; if either is missing, nothing is loaded.
        val player = player ?: return
        when (val media = media) {
            is IxmeRioMedia.URL -> player.setMediaItem(MediaItem.fromUri(media.url))
            is IxmeRioMedia.URLS -> player.setMediaItems(media.urls.map { MediaItem.fromUri(it) })
            null -> return
        }
        // prepare starts loading. Playback still needs playVideo unless the player is already set
        // to play when ready.
        player.prepare()
    }

    fun playVideo() {
        player?.play()
    }

    fun pauseVideo() {
        player?.pause()
    }

    fun stopVideo() {
        player?.stop()
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun seekTo(mediaItemIndex: Int, position: Long) {
        player?.seekTo(mediaItemIndex, position)
    }

    fun seekToNext() {
        player?.seekToNext()
    }

    fun isPlaying(): Boolean = player?.isPlaying ?: false

    /**
     * Muted means the stored volume is exactly 0, whether or not a player exists.
     */
    fun isMuted(): Boolean = volume == 0f

    fun setVolume(volume: Float) {
        // The volume is stored first, so a player created later starts at it.
        this.volume = volume
        player?.volume = volume
    }

    fun setPlaybackSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    fun setResizeMode(resizeMode: ResizeMode) {
        styledPlayerView.resizeMode = resizeMode.value
    }

    fun setResizeModeFixedWidth() = setResizeMode(ResizeMode.RESIZE_MODE_FIXED_WIDTH)

    fun setShutterBackgroundColor(color: Int) {
        styledPlayerView.setShutterBackgroundColor(color)
    }

    /** Releases the player; callback runs once it is gone. */
    fun releasePlayer(callback: (() -> Unit)? = null) {
        // Listeners are removed before release but stay in the list, so the next initializePlayer
        // reattaches them.
        player?.let {
            listeners.forEach { l -> it.removeListener(l) }
            it.release()
        }
        player = null
        styledPlayerView.player = null
        _playerState = State.STATE_IDLE
        // The callback runs right after the state reset, whether or not a player existed.
        callback?.invoke()
    }

    companion object {
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes; the file limit works out to 10,485,760 bytes.
         */
        private const val MAX_CACHE_SIZE = 100L * 1024 * 1024
        private const val MAX_FILE_SIZE = 10L * 1024 * 1024
    }
}
