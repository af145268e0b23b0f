/*
 * A ConstraintLayout preview that plays a list of short-form videos in a floating popup, through
 * either an ExoPlayer wrapper or a YouTube web view, chosen by `type`. The companion's showPopup
 * builds the URL pairs, poster and video id from the data and configures a preview inflated from a
 * wrapper layout. It then hands the preview and its callback objects to
 * IxmeRioBasePreview.innerShowPopup, after which start prepares the chosen player. Every playback
 * call (play, pause, seek, mute, release, position) dispatches on `type`, so `type` must be set
 * before start or before any lifecycle event, or those calls do nothing or return zero. The mute
 * flag, volume-key observer, retry flag and shorts list are shared by the popup callbacks, the
 * player listener and the lifecycle observer.
 */
package cloud.ixmerio.sdk.shorts

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.extension.appendQueryParameters
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.emptyIxmeRioLog
import cloud.ixmerio.sdk.common.extension.getPackageInfo
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.common.utils.IxmeRioVolumeObserver
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.IxmeRioNetwork
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCardType
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import com.bumptech.glide.Glide
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Property initializers and the init block run in declaration order, so every property declared
 * above the init block already exists when init() runs at construction.
 */
@SuppressLint("ClickableViewAccessibility")
@Keep
class IxmeRioShortformPreview @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The first read of any child view below runs this initializer, and every findViewById lookup
     * in the class searches the view it produces.
     */
    private val view: View by lazy(IxmeRioShortformPreviewInflater(context, this))

    private val previewParent by lazy {
        view.findViewById<ConstraintLayout>(R.id.viewShortsPreviewParent)
    }
    internal val playerView by lazy {
        view.findViewById<IxmeRioExoPlayer>(R.id.viewShortsPreviewVideo)
    }
    private val youtubeView by lazy {
        view.findViewById<IxmeRioShortformYoutubeView>(R.id.viewShortsPreviewYoutube)
    }
    private val posterImageView by lazy {
        view.findViewById<ImageView>(R.id.viewShortsPreviewPoster)
    }

    private val transitionImageView by lazy {
        view.findViewById<ImageView>(R.id.viewShortsPreviewTransitionImageView)
    }

    internal val backgroundTopDim by lazy {
        view.findViewById<View>(R.id.viewShortsBackgroundTopDim)
    }

    internal val closeButton by lazy {
        view.findViewById<ImageView>(R.id.viewShortsCloseButton)
    }
    /**
     * Exposes the transition image for shared-element use; init() gives it its transitionName.
     */
    val transitionView: View get() = transitionImageView

    /**
     * The setter applies the mute to the current player before storing the value. If `type` is
     * still null, nothing reaches a player, but initVideoPlayer later reapplies the stored value.
     */
    var isMuted: Boolean = true
        set(value) {
            if (value) {
                setVideoMute()
            } else {
                setVideoUnmute()
            }
            field = value
        }

    /**
     * True registers one volume observer, and only when the context is a LifecycleOwner whose
     * scope can run the throttled callbacks. False unregisters and drops it. A second true while
     * an observer exists returns before the field is stored.
     */
    var isEnabledVolumeKey: Boolean = false
        set(value) {
            when (value) {
                true -> {
                    if (volumeObserver != null) {
                        return
                    }
                    (context as? LifecycleOwner)?.lifecycleScope?.let { coroutineScope ->
                        volumeObserver = IxmeRioVolumeObserver(
                            context,
                            IxmeRioShortformPreviewThrottledUnmuteCallback(coroutineScope, this),
                            IxmeRioShortformPreviewThrottledMuteCallback(coroutineScope, this)
                        ).also {
                            // notifyForDescendants is true, so a change to any URI beneath the
                            // system settings URI reaches the observer.
                            context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, it)
                        }
                    }
                }
                false -> {
                    volumeObserver?.let {
                        context.contentResolver.unregisterContentObserver(it)
                        volumeObserver = null
                    }
                }
            }
            field = value
        }
    /**
     * Read when the first frame renders and when the YouTube player initializes, to decide whether
     * the top dim is shown.
     */
    private var canUseCloseButton = false

    /**
     * Looked up by the player's current media item index; getOrNull yields null when the index is
     * past the end, as with an empty list.
     */
    internal val shortsList = mutableListOf<IxmeRioShortformData>()

    /**
     * Assigning isMuted unmutes the active player through its setter, and then the event is
     * reported with the current short and its index.
     */
    internal val videoUnmutedCallback: (Unit) -> Unit = {
        isMuted = false
        handler?.onEvent(context, null, "VIDEO_UNMUTED", IxmeRioShortformMessageShortsInNative(shortsList.getOrNull(playerView.currentMediaItemIndex), playerView.currentMediaItemIndex).toMap())
    }

    internal val videoMutedCallback: (Unit) -> Unit = IxmeRioShortformPreviewVideoMutedCallback(context, this)


    private var _onCloseListener: OnCloseListener? = null
    val onCloseListener: OnCloseListener?
        get() = _onCloseListener
    var type: IxmeRioShortformCardType? = null
    var isNativeEventTrace : Boolean = false
    var parentSrn : String? = null
    var referrer : String? = null
    /**
     * Holds the (srn, url) pairs from the last start, so a playback error can prepare the same
     * list again.
     */
    private val previewStreamUrls = mutableListOf<Pair<String?, String>>()
    /**
     * Limits playback-error retries to one, until start or a rendered frame resets it.
     */
    private var hasRetriedPreviewStream = false
    /**
     * YouTube and an unset type report index 0, because the web view holds one video.
     */
    internal val currentMediaItemIndex: Int get() {
        return when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.currentMediaItemIndex
            }
            IxmeRioShortformCardType.YOUTUBE -> {
                0
            }
            else -> {
                0
            }
        }
    }

    internal val currentPosition: Long get() {
        return when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.currentPosition
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.currentTime
            }

            else -> 0L
        }
    }

    private fun getDuration(): Long {
        return when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.duration
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.currentTime
            }

            else -> 0L
        }
    }

    /**
     * With no type set, nothing is paused.
     */
    internal fun pauseVideo() {
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.pauseVideo()
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.pauseVideo()
            }

            else -> {

            }
        }

    }

    internal fun playVideo() {
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.playVideo()
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.playVideo()
            }

            else -> {}
        }
    }

    /**
     * For NORMAL, the close notification and hiding run in the callback given to releasePlayer.
     * For YOUTUBE, the view is rewound to 0 before release, and the listener is notified and the
     * view hidden right away.
     */
    internal fun releaseVideo() {
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.releasePlayer {
                    _onCloseListener?.onClosed(this)
                    playerView.visibility = View.GONE
                }
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.seekTo(0)
                youtubeView.release()
                _onCloseListener?.onClosed(this)
                youtubeView.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * NORMAL seeks inside the current media item rather than across the playlist.
     */
    private fun seekTo(position: Long) {
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.seekTo(playerView.currentMediaItemIndex, position = position)
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.seekTo(position)
            }

            else -> {}
        }
    }

    /**
     * NORMAL mutes through a volume of 0.0; YOUTUBE defers to the web view.
     */
    private fun setVideoMute() {
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.setVolume(0.0f)
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.setVideoMute()
            }

            else -> {}
        }
    }

    private fun setVideoUnmute() {
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.setVolume(1.0f)
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.setVideoUnmute()
            }

            else -> {}
        }
    }

    /**
     * Each player is initialized and muted first, then the stored isMuted is applied. For example,
     * with isMuted false the ExoPlayer goes to volume 0.0 and then to 1.0.
     */
    private fun initVideoPlayer() {
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.initializePlayer(true)
                playerView.setVolume(0.0f)
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.initData()
                youtubeView.setVideoMute()
            }

            else -> {}
        }

        if (isMuted) {
            setVideoMute()
        } else {
            setVideoUnmute()
        }
    }

    private fun isPlaying(): Boolean {
        return when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                playerView.isPlaying()
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                youtubeView.isPlaying
            }

            else -> false
        }
    }

    /**
     * Runs from the constructor, while `type` is still null, so initVideoPlayer affects neither
     * player here. The close click and the layout listener are what this call sets up.
     */
    private fun init() {
        transitionImageView.transitionName = context.getString(R.string.ixmerio_transition_preview)
        initVideoPlayer()
        closeButton.setOnClickListener {
                // The index always comes from playerView, even for a YouTube preview.
                val current =
                    shortsList.getOrNull(playerView.currentMediaItemIndex)
                // With native tracing, the close is reported through a coroutine task on the
                // context's lifecycle scope; otherwise it goes out as a bridge message.
                if(isNativeEventTrace){
                    (context as? LifecycleOwner)?.lifecycleScope?.launch(
                        block = IxmeRioShortformPreviewCloseClickTask(this@IxmeRioShortformPreview, current)
                    )
                }else {
                    IxmeRioShortformBridgeInterface.sendMessage(IxmeRioShortformCustomerSendingMessage.ON_CLICK_SHORTFORM_PREVIEW_CLOSE,IxmeRioShortformMessageOnClickShortformPreviewClose(current))
                }
            // Runs after the close report, so the report is built while the current item is still
            // loaded; the release then notifies the close listener.
            releaseVideo()
        }
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewTreeObserver.addOnGlobalLayoutListener(IxmeRioShortformPreviewInitLayoutListener(this@IxmeRioShortformPreview))
        }
    }

    /**
     * `type` must be set before this call, or no player is started. An empty list logs and
     * returns, leaving the previous URLs and retry flag unchanged.
     */
    fun start(
        videoUrls: List<Pair<String?, String>>,
        posterUrl: String?,
        videoId: String?
    ) {
        if (videoUrls.isEmpty()) {
            emptyIxmeRioLog(context, "videoUrl")
            return
        }
        // The pairs are copied into this object's own list, so the retry uses this call's URLs
        // even if the caller's list later changes.
        previewStreamUrls.clear()
        previewStreamUrls.addAll(videoUrls)
        // Each start allows one new retry.
        hasRetriedPreviewStream = false

        posterUrl?.let {
            // The same poster fills both the visible poster and the transition image, so a
            // transition can start from it.
            Glide.with(this).load(it).optionalCenterCrop().into(posterImageView)
            Glide.with(this).load(it).optionalCenterCrop().into(transitionImageView)
        }
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                // The listener is attached before preparing, so the first errors and transitions
                // of this playlist are seen. Only the URL half of each pair is played.
                initVideoPlayer()
                addPlayerListener()
                playerView.prepareVideos(videoUrls.map { it.second })
                playerView.playVideo()
            }

            IxmeRioShortformCardType.YOUTUBE -> {
                // Only the first pair and videoId are used; any further pairs are ignored by the
                // YouTube path.
                youtubeView.setData(
                    videoUrls.firstOrNull()?.first,
                    videoUrls.firstOrNull()?.second,
                    videoId
                )
                showYoutubeComponent(youtubeView)
                youtubeView.setPoster(Glide.with(this), posterUrl)
                // Playback waits for the web player to report it is ready. Mute is then reapplied
                // and the top dim shown if the close button is in use.
                youtubeView.setOnInitializeListener {
                    initVideoPlayer()
                    youtubeView.playVideo()
                    backgroundTopDim.visibility = if (canUseCloseButton) View.VISIBLE else View.GONE
                }
                // A YouTube error releases the view, which also notifies the close listener.
                youtubeView.setOnErrorListener {
                    releaseVideo()
                }
            }

            else -> {}
        }
    }

    // Loads the configured YouTube player page; the view is cleared when no URL is available or loading fails.
    private fun showYoutubeComponent(webView: IxmeRioShortformYoutubeView?) {
        webView ?: return
        // loadUrl returns Unit, so getOrNull below is null only when something in this block
        // throws.
        runCatching {
            // The return inside run leaves showYoutubeComponent itself, so the clearView after
            // getOrNull is not reached on this path.
            val baseUrl = IxmeRioNetwork.shortsConfig?.sdk?.youtubeUrl ?: run {
                webView.clearView()
                return
            }
            // The youtubeId comes from the youtubeView property; start passes that same view as
            // webView.
            webView.loadUrl(
                Uri.parse(baseUrl).buildUpon()
                    .appendShortformQueryParameter(webView.context, mapOf("youtubeId" to youtubeView.youtubeId))
                    .toString()
            )
        }.getOrNull() ?: webView.clearView()
    }

    // Adds the session payload (with any custom entries) and the referrer, cut to 1024 characters.
    private fun Uri.Builder.appendShortformQueryParameter(
        context: Context,
        custom: Map<String, Any?>
    ): Uri.Builder {
        // With Android's JSONObject, putting a null value leaves that key out, so unset
        // identifiers are absent from the payload. The session id is generated again on each call.
        val payload = JSONObject()
            .put("ak", IxmeRioCommon.accessKey)
            .put("userJWT", IxmeRioCommon.authToken)
            .put("guestUid", IxmeRioCommon.guestUid)
            .put("adIdentifier", IxmeRioCommon.adIdentifier)
            .put("gaId", IxmeRioCommon.adIdentifier)
            .put("anonId", IxmeRioCommon.anonId)
            .put("ceId", IxmeRioCommon.ceId)
            .put("eSlSid", IxmeRioCommon.makeIxmerioSeesionId())
            .put("utm_source", IxmeRioCommon.utmSource)
            .put("utm_medium", IxmeRioCommon.utmMedium)
            .put("utm_campaign", IxmeRioCommon.utmCampaign)
            .put("utm_content", IxmeRioCommon.utmContent)
            .put("appVersion", context.getPackageInfo().versionName)
            .put("sdkVersion", "1.7.4")
            .apply {
                // Custom entries go in last, so a custom key with the same name as a built-in one
                // replaces it.
                custom.forEach { (key, value) -> put(key, value) }
            }
        // The whole JSON is sent as one query value, which Uri.Builder percent-encodes.
        return this.appendQueryParameter("payload", payload.toString())
            .apply {
                appendQueryParameter("referrer", referrer?.take(1024))
            }
    }

    /**
     * The listener is wrapped, so even a null argument installs a non-null click handler and the
     * view stays clickable.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            listener?.onClick(it)
        }
    }

    /**
     * Called by releaseVideo once the active player has been released.
     */
    fun setOnCloseListener(onCloseListener: OnCloseListener) {
        _onCloseListener = onCloseListener
    }

    /**
     * Removing first means repeated calls with the same owner leave one registration of the shared
     * observer.
     */
    fun setLifecycleObserver(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(observer)
        owner.lifecycle.addObserver(observer)
    }

    /**
     * Every layer gets the same radius, so the corners of the video, web view, poster, transition
     * image and dim match.
     */
    fun setRadius(@FloatRange(from = 0.0) radius: Float) {
        playerView.setCornerRounded(radius)
        youtubeView.setCornerRounded(radius)
        posterImageView.setCornerRounded(radius)
        transitionImageView.setCornerRounded(radius)
        backgroundTopDim.setCornerRounded(radius)
    }

    /**
     * The flag is stored at once, while the layout listener is added only when the context is a
     * LifecycleOwner.
     */
    fun useCloseButton(canUse: Boolean) {
        canUseCloseButton = canUse
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewTreeObserver.addOnGlobalLayoutListener(IxmeRioShortformPreviewCloseButtonLayoutListener(this@IxmeRioShortformPreview,canUse))
        }
    }

    /**
     * Start reattaches the player listener and resumes playback, stop detaches it and pauses, and
     * destroy releases the player and notifies the close listener.
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                addPlayerListener()
                playVideo()
            }
            Lifecycle.Event.ON_STOP -> {
                clearPlayerListener()
                pauseVideo()
            }
            Lifecycle.Event.ON_DESTROY -> {
                releaseVideo()
            }
            else -> {}
        }
    }

    private fun clearPlayerListener() {
        playerView.clearListener()
    }

    private fun addPlayerListener() {
        playerView.addListener(playerListener)
    }

    /**
     * Attached only to playerView, so it serves NORMAL previews only.
     */
    private val playerListener = object : IxmeRioExoPlayer.Listener {
        override fun onPlayerError(error: IxmeRioExoPlayer.PlayerException) {
            // After one retry, further errors are ignored until start or a rendered frame resets
            // the flag.
            if (hasRetriedPreviewStream) {
                return
            }
            hasRetriedPreviewStream = true
            debugIxmeRioLog("retry : previewStreamUrl=${previewStreamUrls}")
            // The first error after a start or a rendered frame prepares the full stored list
            // again and starts over from the first item.
            playerView.prepareVideos(previewStreamUrls.map { it.second })
            playerView.playVideo()
        }

        // Each item change reports the preview as shown, through a lifecycle-scoped task under
        // native tracing or a bridge message otherwise.
        override fun onMediaItemTransition(uri: Uri?) {
            val current = shortsList.getOrNull(playerView.currentMediaItemIndex)
            if(isNativeEventTrace){
                (context as? LifecycleOwner)?.let {
                    it.lifecycleScope.launch(
                        block = IxmeRioShortformPreviewShownEventTask(this@IxmeRioShortformPreview, context, current)
                    )
                }
            }else {
                IxmeRioShortformBridgeInterface.sendMessage(IxmeRioShortformCustomerSendingMessage.ON_SHORTFORM_PREVIEW_SHOWN,IxmeRioShortformMessageOnShortformPreviewShown(current))
            }

        }

        override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
            when (state) {
                // On end, a replay task is launched on the lifecycle scope; without a
                // LifecycleOwner context, nothing happens.
                IxmeRioExoPlayer.State.STATE_ENDED -> {
                    (context as? LifecycleOwner)?.lifecycleScope?.launch(
                        block = IxmeRioShortformPreviewReplayTask(this@IxmeRioShortformPreview)
                    )
                }

                else -> {}
            }
        }

        override fun onRenderedFirstFrame() {
            // A stream that renders may be retried again after a later error.
            hasRetriedPreviewStream = false
            // The top dim appears only once video is visible, and only when the close button is in
            // use.
            backgroundTopDim.visibility = if (canUseCloseButton) View.VISIBLE else View.GONE
        }
    }

    /**
     * Null when previewParent's layout params are not ConstraintLayout params.
     */
    val dimensionRatio: String? get() {
        return (previewParent.layoutParams as? LayoutParams)?.dimensionRatio
    }

    /**
     * NORMAL reads the TextureView frame on a worker thread and blocks on get() until it returns,
     * also showing the frame as the poster. YOUTUBE draws the poster view instead. Any exception
     * leaves the result null.
     */
    fun getCurrentBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        when (type) {
            IxmeRioShortformCardType.NORMAL -> {
                try {
                    bitmap =
                        Executors.newCachedThreadPool().submit(Callable<Bitmap?> {
                            ((playerView.videoSurfaceView as? TextureView)?.bitmap?.let {
                                try {
                                    // Failures while converting to ARGB_8888 or preparing to draw
                                    // are ignored, and the bitmap is returned as it is.
                                    it.setConfig(Bitmap.Config.ARGB_8888)
                                    it.prepareToDraw()
                                } catch (e: Exception) {
                                }
                                it
                            })
                        }).get().also {
                            // Runs on the calling thread after get() returns; a null frame clears
                            // the poster image.
                            posterImageView.setImageBitmap(it)
                        }
                } catch (e: Exception) {
                }
            }
            IxmeRioShortformCardType.YOUTUBE -> {
                try {
                    // drawToBitmap throws if the view has not been laid out, and the catch turns
                    // that into a null result.
                    bitmap = posterImageView.drawToBitmap()
                } catch (e: Exception) {
                }
            }
            else -> {

            }
        }
        return bitmap
    }

    /**
     * The observer is dropped, but isEnabledVolumeKey keeps its value. Setting it to true again
     * registers a new observer, because volumeObserver is now null.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        volumeObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
            volumeObserver = null
        }

    }

    /**
     * Only the YouTube view is destroyed here; the ExoPlayer is released through releaseVideo.
     */
    internal fun destroy() {
        youtubeView.destroy()
    }

    /**
     * Runs before the properties declared after it are initialized.
     */
    init {
        init()

    }

    companion object {
        /**
         * Unpacks the internal data into the full showPopup's parameters, in the same order.
         */
        internal fun showPopup(data: IxmeRioShortformPreviewInternalData) {
            showPopup(
                data.activity,
                data.data,
                data.height,
                data.width,
                data.marginTop,
                data.marginBottom,
                data.marginLeft,
                data.marginRight,
                data.radius,
                data.isAutoClosed,
                data.canTransition,
                data.canVibrated,
                data.useCloseButton,
                data.enabledSwipeOut,
                data.isMuted,
                data.isEnabledVolumeKey,
                data.useCustomAction,
                data.relatedData,
                data.isNativeEventTrace,
                data.position,
                data.parentSrn,
                data.referrer,
                data.handler,
                data.onClickListener
            )

        }

        /**
         * Returns silently when no access key is set or the activity is not a LifecycleOwner; the
         * popup itself is built by the launched task.
         */
        @JvmStatic
        @JvmOverloads
        fun showPopup(
            activity: Activity,
            data: IxmeRioShortformPreviewData?,
            onClickListener: View.OnClickListener? = null,
        ) {
            val accessKey = IxmeRioCommon.accessKey ?: return
            (activity as? LifecycleOwner)?.let { owner->
                owner.lifecycleScope.launch(
                    block = IxmeRioShortformPreviewShowPopupTask(data, activity, accessKey, true, true, true, onClickListener)
                )
            }

        }


        /**
         * All entries are treated as the player type of the first entry. A null or empty list, or
         * a layout without the preview view, returns without showing anything.
         */
        private fun showPopup(
            activity: Activity,
            shortsList: List<IxmeRioShortformData>?,
            @IntRange(from = 1) height: Int,
            @IntRange(from = 1) width: Int,
            marginTop : Int,
            marginBottom : Int,
            marginLeft : Int,
            marginRight : Int,
            radius: Float,
            isAutoClosed: Boolean = true,
            canTransition: Boolean = true,
            canVibrated: Boolean = true,
            useCloseButton: Boolean = true,
            disableSwipeOut: Boolean = true,
            isMuted: Boolean = true,
            isEnabledVolumeKey: Boolean = false,
            useCustomAction: Boolean = false,
            relatedData: IxmeRioShortformRelatedData?,
            isNativeEventTrace : Boolean = false,
            position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT,
            parentSrn: String? = null,
            referrer: String? = null,
            handler: IxmeRioShortformHandler? = null,
            onClickListener: View.OnClickListener? = null,
        ) {
            // Inflated without a parent, so the wrapper is attached only by innerShowPopup.
            val wrapper =
                (activity.getSystemService("layout_inflater") as LayoutInflater).inflate(
                    R.layout.view_short_form_preview_wrapper_ixmerio, null
                )
            val preview =
                wrapper.findViewById<IxmeRioShortformPreview>(R.id.viewShortsPreview)
                    ?: return
            val playerType = shortsList?.firstOrNull()?.playerType ?: return
            val list = when (playerType) {
                IxmeRioShortformCardType.NORMAL -> {
                    // Each card is paired with its entry's srn and the pairs are flattened; cards
                    // that can't convert and entries with null cards are dropped. For example,
                    // entries with 2 and 1 usable cards give 3 pairs, in order.
                    shortsList.mapNotNull { data ->
                        data.cards?.mapNotNull { card ->
                            card.toNormal()?.let {
                                // Complete cards use their preview URL; others use the original
                                // URL with preview=1 appended.
                                if (it.isComplete()) {
                                    it.previewVideoUrl
                                } else {
                                    it.originVideoUrl.appendQueryParameters(mapOf("preview" to "1"))
                                }
                            }

                        }?.map { url -> data.srn to url }
                    }.flatten()
                }

                IxmeRioShortformCardType.YOUTUBE -> {
                    shortsList.mapNotNull { data ->
                        data.cards?.mapNotNull { it.toYoutube()?.externalVideoUrl }?.map { url ->
                            data.srn to url
                        }
                    }.flatten()
                }

                else -> {
                    emptyList()
                }
            }

            // The poster comes from the first card of the first entry only; if that card can't
            // convert, the poster is null.
            val videoPoster = when (playerType) {
                IxmeRioShortformCardType.NORMAL -> {
                    shortsList.firstOrNull()?.cards?.firstOrNull()?.toNormal()?.poster
                }

                IxmeRioShortformCardType.YOUTUBE -> {
                    shortsList.firstOrNull()?.cards?.firstOrNull()?.toYoutube()?.externalVideoThumbnail
                }

                else -> {
                    null
                }
            }


            // Only YouTube previews carry a video id, taken from the first card of the first
            // entry.
            val youtubeVideoId = when (playerType) {
                IxmeRioShortformCardType.NORMAL -> {
                    null
                }

                IxmeRioShortformCardType.YOUTUBE -> {
                    shortsList.firstOrNull()?.cards?.firstOrNull()?.toYoutube()?.externalVideoId
                }

                else -> {
                    null
                }
            }

            // `type` is set before isMuted because the mute setter dispatches on it and would
            // otherwise reach no player.
            preview.type = playerType
            preview.parentSrn = parentSrn
            preview.shortsList.clear()
            preview.shortsList.addAll(shortsList)
            preview.isNativeEventTrace = isNativeEventTrace
            preview.isMuted = isMuted
            preview.isEnabledVolumeKey = isEnabledVolumeKey
            preview.referrer = referrer
            preview.setHandler(handler)

            // The base popup receives only the URLs, while the initializer receives the full (srn,
            // url) pairs; separate objects handle initialization, resume, pause, click, dismiss
            // and destroy.
            IxmeRioBasePreview.innerShowPopup(
                activity,
                height,
                width,
                list.map { it.second },
                marginTop,
                marginBottom,
                marginLeft,
                marginRight,
                isAutoClosed,
                canVibrated,
                disableSwipeOut,
                position,
                onClickListener,
                wrapper,
                IxmeRioShortformPreviewPopupInitializer(preview, playerType, useCloseButton, radius, list, videoPoster, youtubeVideoId, width, height,position,marginLeft,activity,marginTop, wrapper,marginRight,marginBottom),
                IxmeRioShortformPreviewPopupResumeAction(preview),
                IxmeRioShortformPreviewPopupPauseAction(preview),
                IxmeRioShortformPreviewPopupClickAction(shortsList, preview, canTransition, activity, useCustomAction, isNativeEventTrace, handler, referrer, relatedData, parentSrn),
                IxmeRioShortformPreviewPopupDismissAction(shortsList, preview, isNativeEventTrace, activity, handler, parentSrn, referrer),
                IxmeRioShortformPreviewPopupDestroyAction(preview),
            )
        }

        /**
         * Delegates to the base preview.
         */
        @JvmStatic
        fun hidePopup() {
            IxmeRioBasePreview.innerHidePopup()
        }
    }

    @Keep
    fun interface OnCloseListener {
        fun onClosed(preview: IxmeRioShortformPreview)
    }

    /**
     * Declared after the init block, so this null initializer runs after init(); init() must not
     * assign it or the value would be overwritten.
     */
    private var volumeObserver : IxmeRioVolumeObserver? = null
    /**
     * Set by showPopup through setHandler and read when the unmuted event is reported.
     */
    private var _handler: IxmeRioShortformHandler? = null
    val handler: IxmeRioShortformHandler?
        get() = _handler

    fun setHandler(handler: IxmeRioShortformHandler?) {
        _handler = handler
    }


}
