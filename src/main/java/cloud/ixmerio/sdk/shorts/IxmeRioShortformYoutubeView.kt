/*
 * Plays a YouTube card in a web view with JavaScript and gesture-free playback on a black
 * background, under a cropped poster that fills the view. The page reports events through
 * onReceiveYoutubeEvent; each is parsed, applied to the player state on the main thread and passed
 * to its registered listener. Commands go back as SDK_YTP_* names with a message holding the
 * current srn and youtubeId, so setData, which also resets the playback state, must come first.
 */
package cloud.ixmerio.sdk.shorts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCardYoutubeData
import com.bumptech.glide.RequestManager
import com.google.gson.Gson

/**
 * The YouTube card player: the config's youtube url page, driven through sendMessage (SDK_YTP_*)
 * and answering through its interface with IxmeRioShortformYoutubeEventData; a poster covers it
 * until the page plays.
 */
@SuppressLint("SetJavaScriptEnabled")
class IxmeRioShortformYoutubeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    class PlayerException(message: String?) : Exception(message)

    private val poster = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var srn: String? = null
    var videoUrl: String? = null
        private set
    var youtubeId: String? = null
        private set
    var duration: Long = 0
        private set
    var currentTime: Long = 0
        private set
    var isPlaying = false
        private set
    /**
     * Set only by an INITIALIZED event and cleared by initData, so isInit is false between setData
     * and the page's report.
     */
    private var initialized = false
    private var onInitialize: (() -> Unit)? = null
    private var onDuration: ((Long) -> Unit)? = null
    private var onEnded: (() -> Unit)? = null
    private var onPlaying: ((Boolean) -> Unit)? = null
    private var onError: ((PlayerException) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        setBackgroundColor(Color.BLACK)
        addView(poster, LayoutParams(-1, -1, 0, 0))
        addJavascriptInterface(this, "IxmeRioShortformYoutubeInterface")
    }

    @JavascriptInterface
    fun onReceiveYoutubeEvent(event: String) {
        // Unparsable or null JSON is dropped without any callback.
        val data = runCatching { Gson().fromJson(event, IxmeRioShortformYoutubeEventData::class.java) }.getOrNull() ?: return
        // JavaScript interface calls arrive off the main thread, so state changes and listeners
        // run on the main looper.
        Handler(Looper.getMainLooper()).post {
            // The first of the event's values is its payload; a number such as 12345.0 becomes
            // 12345 through toLong, and a non-number gives 0.
            val value = data.values?.values?.firstOrNull()
            when (data.name) {
                IxmeRioShortformYoutubeEvent.INITIALIZED -> { initialized = true; onInitialize?.invoke() }
                IxmeRioShortformYoutubeEvent.DURATION -> { duration = (value as? Number)?.toLong() ?: 0; onDuration?.invoke(duration) }
                IxmeRioShortformYoutubeEvent.TIME_UPDATED -> currentTime = (value as? Number)?.toLong() ?: 0
                IxmeRioShortformYoutubeEvent.PLAYING -> {
                    // Only a Boolean true counts; a string "true" or a missing value means not
                    // playing.
                    isPlaying = value == true
                    // Pausing does not bring the poster back; only setPoster, release or
                    // setPosterVisibility show it again.
                    if (isPlaying) setPosterVisibility(View.GONE)
                    onPlaying?.invoke(isPlaying)
                }
                IxmeRioShortformYoutubeEvent.ENDED -> { isPlaying = false; onEnded?.invoke() }
                IxmeRioShortformYoutubeEvent.ERROR -> onError?.invoke(PlayerException(value?.toString()))
                // Gson leaves the name null for an event name the enum doesn't list, so such
                // events are ignored.
                null -> {}
            }
        }
    }

    fun isInit() = initialized

    fun initData() {
        initialized = false
        isPlaying = false
        duration = 0
        currentTime = 0
    }

    fun setData(srn: String?, youtube: IxmeRioShortformCardYoutubeData) = setData(srn, youtube.externalVideoUrl, youtube.externalVideoId)

    /**
     * Loads nothing itself; it only records the ids used by later commands and resets the state.
     */
    fun setData(srn: String?, videoUrl: String?, youtubeId: String?) {
        this.srn = srn
        this.videoUrl = videoUrl
        this.youtubeId = youtubeId
        initData()
    }

    fun setPoster(requestManager: RequestManager, url: String?) {
        setPosterVisibility(View.VISIBLE)
        requestManager.load(url).into(poster)
    }

    fun setPosterVisibility(visibility: Int) {
        poster.visibility = visibility
    }

    fun setOnInitializeListener(listener: () -> Unit) { onInitialize = listener }
    fun setOnDurationListener(listener: (Long) -> Unit) { onDuration = listener }
    fun setOnEndedListener(listener: () -> Unit) { onEnded = listener }
    fun setOnPlayingListener(listener: (Boolean) -> Unit) { onPlaying = listener }
    fun setOnErrorListener(listener: (PlayerException) -> Unit) { onError = listener }

    private fun send(name: String, message: IxmeRioShortformBaseMessage = IxmeRioShortformYoutubeBaseMessage(srn, youtubeId)) =
        sendMessage(name, message.toJson())

    fun playVideo() = send("SDK_YTP_PLAY")
    fun pauseVideo() = send("SDK_YTP_PAUSE")
    fun setVideoMute() = send("SDK_YTP_MUTE")
    fun setVideoUnmute() = send("SDK_YTP_UNMUTE")
    /**
     * The position is divided by 1000, so 1500 is sent as 1.5.
     */
    fun seekTo(position: Long) = send("SDK_YTP_SEEK_TO", IxmeRioShortformYoutubeMessageSdkYtpSeekTo(srn, youtubeId, position / 1000.0))

    /**
     * Reloads the page without resetting initialized, duration or currentTime.
     */
    fun refresh() = reload()

    /**
     * isPlaying is cleared at once instead of waiting for the page's PLAYING event; listeners and
     * initialized are kept.
     */
    fun release() {
        pauseVideo()
        isPlaying = false
        setPosterVisibility(View.VISIBLE)
    }
}
