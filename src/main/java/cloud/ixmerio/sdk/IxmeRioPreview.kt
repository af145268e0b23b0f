/*
 * Builds a custom view that plays a campaign's live preview stream and hosts a preview web view
 * plus a poster background view inside an inflated layout. Starting (`start` or `prepare`) builds
 * a landing URL and loads it in the web view, while a coroutine fetches stream details on the IO
 * dispatcher and prepares the player. The web view listener then steers the player and layout:
 * stream URL changes, aspect ratio, poster image, close, campaign metadata and brand callbacks.
 * `playerListener` reacts to player events by retrying once on error, launching a snapshot task
 * when playback stops and a replay task when it ends. The lifecycle observer registers the
 * listener and plays on start, and clears it and pauses on stop; `release` and `destroy` tear
 * things down.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.FloatRange
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.extension.appendQueryParameters
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.throttleFirst
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.common.utils.IxmeRioVolumeObserver
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerCampaignEventTraceInfo
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.ui.IxmeRioWebViewPosterImageView
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class IxmeRioPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Keep
    fun interface OnRenderedFirstFrameListener {
        fun onRendered()
    }

    /**
     * Can fire twice per start: once from the web view's `onAspectRatio`, and once from the
     * fetched `videoAspectRatio` in `prepare`.
     */
    @Keep
    fun interface OnDimensionRatioListener {
        fun onRatio(ratio: String)
    }

    /**
     * Called only with a non-null campaign; a null campaign from the web view is dropped before
     * reaching it.
     */
    @Keep
    fun interface OnCampaignListener {
        fun invoke(campaign: IxmeRioPlayerCampaign)
    }

    @Keep
    fun interface OnBrandListener {
        fun invoke(brand: IxmeRioPlayerBrand)
    }

    @Keep
    fun interface OnCloseListener {
        fun onClosed(preview: IxmeRioPreview)
    }

    /**
     * Receives every player state, including `STATE_ENDED` after the replay task has been
     * launched.
     */
    @Keep
    fun interface OnPlaybackStateChanged {
        fun onState(state: IxmeRioExoPlayer.State)
    }

    @Keep
    fun interface OnInitializeListener {
        fun onInit(preview: IxmeRioPreview)
    }

    /**
     * Shared trace context. `prepare` fills `campaignId` and `activityType` from the live request.
     * The web view's `onCampaignMetaData` and `onChangedActivityType` overwrite fields later.
     * `sendEventTrace` reads the values current at send time.
     */
    @JvmField
    internal var campaignConfig: IxmeRioPlayerCampaignEvent = IxmeRioPlayerCampaignEvent()

    /**
     * Created by `onPreviewAttachedToWindow` whenever it is not a child of `webViewParent`, and
     * destroyed and removed on detach, so a reattach gets a new instance.
     */
    private var webView: IxmeRioPlayerPreviewWebView? = null

    private var backgroundWebView: IxmeRioWebViewPosterImageView? = null

    /**
     * Computed once per view instance on first access and passed explicitly into event traces.
     */
    internal val ixmerioSessionId: String by lazy(IxmeRioPreviewSessionIdInitializer)

    /**
     * These lookups run against the lazily inflated layout; the `!!` throws if the layout lacks
     * the id.
     */
    internal val playerView: IxmeRioExoPlayer by lazy { view.findViewById<IxmeRioExoPlayer>(R.id.viewPreviewIxmerioPlayerView)!! }

    internal val errorImageView: ImageView by lazy { view.findViewById<ImageView>(R.id.viewPreviewIxmerioErrorImage)!! }

    internal val backgroundTopDim: View by lazy { view.findViewById<View>(R.id.viewPreviewIxmerioBackgroundTopDim)!! }

    internal val closeButton: ImageView by lazy { view.findViewById<ImageView>(R.id.viewPreviewIxmerioCloseButton)!! }

    /**
     * Exposes the image view whose `transitionName` is set in `init` and which `getCurrentBitmap`
     * fills with the current frame.
     */
    val transitionView: View
        get() = transitionImageView

    private val transitionImageView: ImageView by lazy { view.findViewById<ImageView>(R.id.viewPreviewIxmerioTransitionImageView)!! }

    /**
     * Reads the player, which can differ from the `isMuted` field below. The field is the
     * requested setting that `initializePlayer` and `setMuted` apply.
     */
    fun isMuted(): Boolean = playerView.isMuted()

    val isPlaying: Boolean
        get() = playerView.isPlaying()

    /*
            인터페이스
     */

    @JvmField
    var onInitializeListener: OnInitializeListener? = null
    @JvmField
    var onPlaybackStateChanged: OnPlaybackStateChanged? = null
    @JvmField
    var onRenderedFirstFrameListener: OnRenderedFirstFrameListener? = null
    @JvmField
    var onDimensionRatioListener : OnDimensionRatioListener? = null
    @JvmField
    var onCampaignListener: OnCampaignListener? = null
    @JvmField
    var onBrandListener: OnBrandListener? = null
    @JvmField
    var onCloseListener: OnCloseListener? = null

    /*
            옵션
     */
    @JvmField
    var referrer: String? = null

    /**
     * `start()` and `prepare()` throw `NOT_INITIALIZED_CAMPAIGN_KEY` while this is null. The web
     * view's `willRedirectCampaign` overwrites it without reloading.
     */
    @JvmField
    var campaignKey: String? = null

    /**
     * Mirrors the last `setEnabledVolumeKey` call; assigning the field directly neither registers
     * nor unregisters the volume observer.
     */
    @JvmField
    var isEnabledVolumeKey = false

    /**
     * Cancelled in `onPreviewDetachedFromWindow` together with the refresh and error-bitmap jobs.
     */
    internal var playerHideJob : Job? = null

    /**
     * Requested mute state, muted by default; `initializePlayer` turns it into volume 0 or 1.
     */
    @JvmField
    var isMuted = true

    private val webViewParent: ViewGroup by lazy { view.findViewById<ViewGroup>(R.id.viewPreviewIxmerioPlayerWebViewParent)!! }

    private val backgroundWebViewParent: ViewGroup by lazy { view.findViewById<ViewGroup>(R.id.viewPreviewIxmerioBackgroundWebViewParent)!! }

    /**
     * Creates the player only if it is not initialized yet. It always makes the player visible and
     * re-applies the volume from `isMuted`. It runs at construction and at the start of every
     * private `prepare`.
     */
    fun initializePlayer() {
        playerView.apply {
            visibility = View.VISIBLE
            if (isInitPlayer().not()) {
                initializePlayer()
            }
            setVolume(if (this@IxmeRioPreview.isMuted) 0.0f else 1.0f)
        }
    }

    private val previewParent: ConstraintLayout by lazy { view.findViewById<ConstraintLayout>(R.id.viewPreviewIxmerioPreviewParent)!! }

    /**
     * Inflation happens on the first access of any lazy view lookup, with this view passed to the
     * inflater.
     */
    private val view: View by lazy(IxmeRioPreviewInflater(context, this))

    /**
     * Resets the retry flag only when the URL actually changes. Example: an error on URL A sets
     * `hasRetriedOnError`; switching to B clears it, so B gets its own retry; assigning A again
     * while it is stored keeps the flag.
     */
    private var previewStreamUrl : String? = null
        set(value) {
            if (field != value) {
                field = value
                hasRetriedOnError = false
            }
        }

    private var volumeObserver: IxmeRioVolumeObserver? = null
    private var refreshJob: Job? = null
    private var errorBitmapJob: Job? = null
    /**
     * When true, a stop in playback with no stored stream URL skips the snapshot task in
     * `onIsPlayingChanged`.
     */
    private var isPostCampaignImageVisible = true
    /**
     * Set by the first player error and cleared when playback starts or the stream URL changes.
     */
    private var hasRetriedOnError = false
    /**
     * Decides whether `backgroundTopDim` is shown in `onPosterImage` and `onRenderedFirstFrame`.
     */
    private var canUseCloseButton = false
    /**
     * Read when a start or prepare runs: `LIVE` chooses `liveUrl` and adds
     * `useLiveUrlOnPreview=1`, `PREVIEW` chooses `previewLiveUrl`.
     */
    private var resolutionType = IxmeRioPreviewResolutionType.PREVIEW

    /**
     * Takes effect on the next `start` or `prepare`; a stream that is already playing is not
     * changed.
     */
    fun setResolutionType(resolutionType: IxmeRioPreviewResolutionType) {
        this.resolutionType = resolutionType
    }

    fun stop() {
        playerView.stopVideo()
    }

    fun pause() {
        playerView.pauseVideo()
    }

    /**
     * Also called from the lifecycle observer on `ON_START` and from the web view's `play` and
     * `playVideoByWeb` callbacks.
     */
    fun play() {
        playerView.playVideo()
    }

    /**
     * Re-prepares the stored URL with only the common network header appended, without the
     * `preview=1` that `prepareVideo` adds, then plays. It does nothing if no URL is stored, and
     * returns without playing if appending yields null.
     */
    fun retry() {
        debugIxmeRioLog("retry : previewStreamUrl=$previewStreamUrl")
        playerView.apply {
            previewStreamUrl?.let {
                prepareVideo(it.appendQueryParameters(IxmeRioCommonNetwork.header) ?: return)
                playVideo()
            }
        }
    }

    /**
     * A frame is copied only when the player surface is a `TextureView`; any other surface gives
     * null. The copy runs on a pooled thread, but `get()` blocks the caller until it finishes. The
     * result, possibly null, is then set on `transitionImageView`. Any exception returns null and
     * leaves the image unchanged.
     */
    fun getCurrentBitmap(): Bitmap? {
        try {
            val bitmap = Executors.newCachedThreadPool().submit(Callable<Bitmap?> {
                return@Callable (playerView.videoSurfaceView as? TextureView)?.let { textureView ->
                    val bitmap: Bitmap? = textureView.bitmap?.apply {
                        // Failures of the config change or `prepareToDraw` are swallowed, so the
                        // frame is still returned.
                        try {
                            setConfig(Bitmap.Config.ARGB_8888)
                            prepareToDraw()
                        } catch (_: Exception) {
                        }
                    }
                    bitmap
                }
            }).get()
            transitionImageView.setImageBitmap(bitmap)
            return bitmap
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * Wraps one event in a single-item list and adds campaign fields from `campaignConfig` at call
     * time. The `ixmerioSessionId` parameter shadows the property, so callers pass it themselves.
     * Enum categories and types are sent by name; null stays null.
     */
    internal fun sendEventTrace(
        eventName: String?,
        eventCategory: IxmeRioEvent.EventCategory?,
        eventType: IxmeRioEvent.EventType?,
        ixmerioSessionId: String?,
        values: List<Any>? = null
    ) {
        with(campaignConfig) {
            IxmeRioEvent.sendPlayerEventTrace(
                IxmeRioPlayerEventTraceRequest(
                    campaignEventTraceInfos = listOf(
                        IxmeRioPlayerCampaignEventTraceInfo(
                            eventCategory = eventCategory?.name,
                            eventName = eventName,
                            eventType = eventType?.name,
                            values = values
                        )
                    ),
                    campaignId = campaignId,
                    ixmerioSessionId = ixmerioSessionId,
                    activityType = activityType,
                    liveStreamEdgeType = liveStreamEdgeType
                )
            )
        }
    }

    /**
     * On API 24 and later the stored flag is also true while the Activity is in multi-window mode,
     * even when `canUse` is false, but the layout listener receives the raw `canUse`. Without a
     * lifecycle owner context the dim overlay is shown or hidden at once from `canUse`.
     */
    fun useCloseButton(canUse: Boolean) {
        this.canUseCloseButton = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            canUse || (context as? Activity)?.isInMultiWindowMode ?: false
        } else {
            canUse
        }
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewTreeObserver.addOnGlobalLayoutListener(
                IxmeRioPreviewCloseButtonLayoutListener(this@IxmeRioPreview, canUse)
            )
        } ?: run {
            if (canUse) {
                backgroundTopDim.visibility = View.VISIBLE
            } else {
                backgroundTopDim.visibility = View.GONE
            }
        }
    }

    /**
     * A wrapper is always installed, so passing null still leaves a handler that does nothing. A
     * non-null listener is preceded by marking the analytics source as `SDK_PREVIEW`.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            if (listener != null) {
                IxmeRio.setFromForAnalytics(IxmeRioAnalytics.From.SDK_PREVIEW)
                listener.onClick(it)
            }
        }
    }

    /**
     * Runs from the init block after `onPreviewAttachedToWindow`, so `webView` already exists when
     * it is hidden here.
     */
    private fun init() {
        transitionImageView.transitionName =
            context.getString(R.string.ixmerio_player_transition_preview)
        initializePlayer()
        webView?.visibility = View.GONE
        // Returning false lets the touch continue to click handling; only the finger lift is
        // logged.
        setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                IxmeRio.sendEvent(
                    context,
                    "preview_to_player_mode",
                    IxmeRioLog.Feature.ACTION
                )
            }
            false
        }
        // The close button releases the player, which then runs `releaseTask`.
        closeButton.setOnClickListener {
            release()
        }
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewTreeObserver.addOnGlobalLayoutListener(IxmeRioPreviewInitLayoutListener(this@IxmeRioPreview))
        }
    }

    /**
     * Rebuilds web views that an earlier detach removed. Right after construction the
     * `indexOfChild` checks find the ones the init block created, so nothing is duplicated.
     */
    override fun onAttachedToWindow() {
        onPreviewAttachedToWindow()
        super.onAttachedToWindow()
    }

    /**
     * Destroys and removes both web views; the next attach creates new ones.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onPreviewDetachedFromWindow()
    }

    internal fun onPreviewAttachedToWindow() {
        // `indexOfChild` returns -1 for a null view or a view that is not a child, so both a first
        // call and a call after detach create a new web view.
        if (webViewParent.indexOfChild(webView) < 0) {
            webView = IxmeRioPlayerPreviewWebView(context).apply {
                // -1 is `MATCH_PARENT` for both width and height.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                webView = this
                setListener(object :
                    IxmeRioPlayerPreviewWebView.Listener() {
                    override fun onAspectRatio(ratio: String) {
                        // If `previewParent` does not have `ConstraintLayout` params, the ratio is
                        // neither applied nor forwarded. Reassigning `layoutParams` makes the new
                        // `dimensionRatio` take effect.
                        val params = previewParent.layoutParams as? ConstraintLayout.LayoutParams ?: return
                        params.dimensionRatio = ratio
                        previewParent.layoutParams = params
                        onDimensionRatioListener?.onRatio(ratio)
                    }

                    override fun isPlaying(): Boolean {
                        return this@IxmeRioPreview.isPlaying
                    }

                    override fun isMuted(): Boolean {
                        return this@IxmeRioPreview.isMuted()
                    }

                    override fun completeConfiguration(isSuccess: Boolean) {
                        debugIxmeRioLog("completeConfiguration=$isSuccess")
                    }

                    override fun play() {
                        this@IxmeRioPreview.play()
                    }

                    override fun playVideoByWeb() {
                        this@IxmeRioPreview.play()
                    }

                    override fun pause() {
                        this@IxmeRioPreview.pause()
                    }

                    // A null URL clears the stored URL, stops the player and hides it. A new URL
                    // goes to the player's `prepareVideo` with only the header appended. An
                    // unchanged URL returns early so the running stream is not restarted.
                    override fun setLiveStreamUrl(url: String?) {
                        debugIxmeRioLog("liveStreamUrl = $url")
                        if (url == null) {
                            previewStreamUrl = null
                            playerView.stopVideo()
                            playerView.visibility = View.GONE
                        } else {
                            if (previewStreamUrl == url) {
                                return
                            }
                            playerView.apply {
                                prepareVideo(url.appendQueryParameters(IxmeRioCommonNetwork.header) ?: return)
                                // Stored only after the player accepted the URL, so a null from
                                // header appending leaves state unchanged.
                                previewStreamUrl = url
                                playVideo()
                                visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun error(error: IxmeRioCommonError) {
                        debugIxmeRioLog("onError error=$error")
                    }

                    override fun onPosterImage(url: String?) {
                        debugIxmeRioLog("posterImage url = $url")
                        if (!url.isNullOrEmpty()) {
                            // Empty or null poster URLs change neither the background nor the dim
                            // overlay.
                            backgroundWebView?.setImage(url)
                            if (canUseCloseButton) {
                                backgroundTopDim.visibility = View.VISIBLE
                            } else {
                                backgroundTopDim.visibility = View.GONE
                            }
                        }
                    }

                    override fun videoInitialized() {
                        debugIxmeRioLog("Preview VideoInitialized")
                    }

                    // Releases the player, then replaces any pending restart with a new
                    // `IxmeRioPreviewRestartTask`. If the web view's context is not a
                    // `LifecycleOwner`, no restart is scheduled.
                    override fun close() {
                        this@IxmeRioPreview.release()
                        refreshJob?.cancel()
                        refreshJob = (this@apply.context as? LifecycleOwner)?.lifecycleScope?.launch(
                            block = IxmeRioPreviewRestartTask(this@IxmeRioPreview)
                        )
                    }

                    override fun onChangedActivityType(activityType: String) {
                        campaignConfig.activityType = activityType
                    }

                    override fun onWebViewLoadingProgressChanged(progress: Int) {
                        debugIxmeRioLog("loading=$progress%")
                    }

                    override fun onWebViewPageFinished() {
                        debugIxmeRioLog("Preview landing finished")
                    }

                    // Updates `campaignId` and `liveStreamEdgeType`; `activityType` comes
                    // separately through `onChangedActivityType`.
                    override fun onCampaignMetaData(data: IxmeRioPlayerCampaignConfig) {
                        campaignConfig.campaignId = data.campaignId
                        campaignConfig.liveStreamEdgeType = data.liveStreamEdgeType
                    }

                    // Stores the key for the next `start()` or `prepare()`; it does not reload
                    // anything by itself.
                    override fun willRedirectCampaign(campaignKey: String) {
                        this@IxmeRioPreview.campaignKey = campaignKey
                    }

                    // The `return` inside the argument exits `onBrand` when `brand` is null, so
                    // the listener never sees null. `onCampaign` below works the same way.
                    override fun onBrand(brand: IxmeRioPlayerBrand?) {
                        onBrandListener?.let {
                            it.invoke(
                                brand ?: return
                            )
                        }
                    }

                    override fun onCampaign(campaign: IxmeRioPlayerCampaign?) {
                        onCampaignListener?.let {
                            it.invoke(
                                campaign ?: return
                            )
                        }
                    }
                })
                webViewParent.addView(webView)
            }
        }

        // Same rule as the web view: created when absent from its parent, which happens at
        // construction and after each detach.
        if (backgroundWebViewParent.indexOfChild(backgroundWebView) < 0 ) {
            backgroundWebView = IxmeRioWebViewPosterImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                backgroundWebView = this
                backgroundWebViewParent.addView(backgroundWebView)
            }
        }
    }

    /**
     * Cancels the pending jobs and unregisters the volume observer, then destroys both web views
     * and removes them. The player is not released here; `release` and `destroy` do that.
     * `isEnabledVolumeKey` keeps its value, and a later `setEnabledVolumeKey(true)` registers
     * again because the observer is null.
     */
    internal fun onPreviewDetachedFromWindow() {
        refreshJob?.cancel()
        errorBitmapJob?.cancel()
        playerHideJob?.cancel()
        volumeObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
            volumeObserver = null
        }
        webView?.destroy()
        if (webViewParent.indexOfChild(webView) >= 0) {
            webViewParent.removeView(webView)
        }
        backgroundWebView?.destroy()
        if (backgroundWebViewParent.indexOfChild(backgroundWebView) >= 0) {
            backgroundWebViewParent.removeView(backgroundWebView)
        }
    }

    private val playerListener = object : IxmeRioExoPlayer.Listener {
        // A player error triggers one retry, which reloads the last stored stream url, until
        // playback starts again or the url changes. When no url is stored, nothing is reloaded.
        override fun onPlayerError(error: IxmeRioExoPlayer.PlayerException) {
            if (hasRetriedOnError) {
                return
            }
            hasRetriedOnError = true
            retry()
        }

        // Playback starting clears the retry flag, cancels a pending snapshot and hides the error
        // image. Playback stopping launches `IxmeRioPreviewSnapshotTask` unless post-campaign
        // images are allowed and no stream URL is stored. Example: after `setLiveStreamUrl(null)`
        // with the default flag true it returns; with the flag false the task launches.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                hasRetriedOnError = false
                errorBitmapJob?.cancel()
                errorImageView.visibility = View.INVISIBLE
            } else {
                if (isPostCampaignImageVisible && previewStreamUrl.isNullOrEmpty()) {
                    return
                }
                errorBitmapJob?.cancel()
                errorBitmapJob = (context as? LifecycleOwner)?.lifecycleScope?.launch(
                    block = IxmeRioPreviewSnapshotTask(this@IxmeRioPreview)
                )
            }
        }

        // The dim overlay follows `canUseCloseButton` before the first-frame listener is told.
        override fun onRenderedFirstFrame() {
            if (canUseCloseButton) {
                backgroundTopDim.visibility = View.VISIBLE
            } else {
                backgroundTopDim.visibility = View.GONE
            }
            onRenderedFirstFrameListener?.onRendered()
        }

        // The replay task is launched only with a lifecycle owner context; the state is forwarded
        // either way.
        override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
            if (state == IxmeRioExoPlayer.State.STATE_ENDED) {
                (context as? LifecycleOwner)?.lifecycleScope?.launch(
                    block = IxmeRioPreviewReplayTask(this@IxmeRioPreview)
                )
            }
            this@IxmeRioPreview.onPlaybackStateChanged?.onState(state)
        }
    }

    /**
     * `ON_STOP` removes every player listener, so error retries, snapshots and replays stop until
     * `ON_START` adds `playerListener` back and plays. `ON_DESTROY` releases the player.
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                addPlayerListener()
                play()
            }

            Lifecycle.Event.ON_DESTROY -> {
                release()
            }

            Lifecycle.Event.ON_STOP -> {
                clearPlayerListener()
                pause()
            }

            else -> {

            }
        }
    }

    /**
     * Removing first makes the registry add the observer afresh and replay events up to the
     * owner's current state. On a started owner this delivers `ON_START` again: the listener is
     * re-added and `play()` runs.
     */
    fun setLifecycleObserver(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(observer)
        owner.lifecycle.addObserver(observer)
    }

    /**
     * Clearing first keeps `playerListener` registered once, but it also drops any other listener
     * on the player.
     */
    private fun addPlayerListener() {
        playerView.clearListener()
        playerView.addListener(playerListener)
    }

    private fun clearPlayerListener() {
        playerView.clearListener()
    }

    fun setOnInitializeListener(onInitializeListener: OnInitializeListener) {
        this.onInitializeListener = onInitializeListener
    }

    fun setOnPlaybackStateChanged(onPlaybackStateChanged: OnPlaybackStateChanged) {
        this.onPlaybackStateChanged = onPlaybackStateChanged
    }


    fun setOnRenderedFirstFrameListener(onRenderedFirstFrameListener: OnRenderedFirstFrameListener) {
        this.onRenderedFirstFrameListener = onRenderedFirstFrameListener
    }

    fun setOnDimensionRatioListener(onDimensionRatioListener: OnDimensionRatioListener) {
        this.onDimensionRatioListener = onDimensionRatioListener
    }

    fun setOnCampaignListener (onCampaignListener: OnCampaignListener) {
        this.onCampaignListener = onCampaignListener
    }

    fun setOnBrandListener (onBrandListener: OnBrandListener) {
        this.onBrandListener = onBrandListener
    }

    fun setOnCloseListener(onCloseListener: OnCloseListener) {
        this.onCloseListener = onCloseListener
    }

    /**
     * Read by `onIsPlayingChanged` to decide whether a stop with no stream URL skips the snapshot
     * task.
     */
    fun setPostCampaignImageVisible(isPostCampaignImageVisible: Boolean) {
        this.isPostCampaignImageVisible = isPostCampaignImageVisible
    }

    /**
     * Enabling registers one observer for `Settings.System` and its descendants, with mute and
     * unmute callbacks tied to the lifecycle scope. A second enable is a no-op. Without a
     * lifecycle owner context nothing is registered, yet the flag still becomes true.
     */
    fun setEnabledVolumeKey(isEnabledVolumeKey: Boolean) {
        if (isEnabledVolumeKey) {
            if (volumeObserver != null) {
                return
            }
            (context as? LifecycleOwner)?.lifecycleScope?.let { scope ->
                volumeObserver = IxmeRioVolumeObserver(
                    context,
                    IxmeRioPreviewThrottledUnmuteCallback(scope, this),
                    IxmeRioPreviewThrottledMuteCallback(scope, this)
                ).also {
                    context.contentResolver.registerContentObserver(
                        Settings.System.CONTENT_URI,
                        true,
                        it
                    )
                }
            }
        } else {
            volumeObserver?.let {
                context.contentResolver.unregisterContentObserver(it)
                volumeObserver = null
            }
        }
        this.isEnabledVolumeKey = isEnabledVolumeKey
    }

    /**
     * Updates the player volume and the requested state together, so a later `initializePlayer`
     * keeps the same volume.
     */
    fun setMuted(isMuted: Boolean) {
        playerView.setVolume(if (isMuted) 0.0f else 1.0f)
        this.isMuted = isMuted
    }

    fun setCampaignKey(campaignKey: String?) {
        this.campaignKey = campaignKey
    }

    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    /**
     * `backgroundWebView` is skipped when null; the other three views get the radius.
     */
    fun setRadius(@FloatRange(from = 0.0) radius: Float) {
        playerView.setCornerRounded(radius)
        backgroundWebView?.setCornerRounded(radius)
        transitionImageView.setCornerRounded(radius)
        backgroundTopDim.setCornerRounded(radius)
    }

    /**
     * Unmutes through `setMuted`, so the player and the field agree, then logs the action.
     */
    internal val videoUnmutedCallback : (Unit) -> Unit = {
        setMuted(false)
        IxmeRio.sendEvent(
            context,
            "video_unmuted",
            IxmeRioLog.Feature.ACTION
        )
    }

    internal val videoMutedCallback : (Unit) -> Unit = IxmeRioPreviewVideoMutedCallback(context, this)

    /**
     * `FIT` sets width and height to 0, which in `ConstraintLayout` means match-constraint, so the
     * `dimensionRatio` set in `onAspectRatio` sizes the box. Any other mode uses -1
     * (`MATCH_PARENT`) and zooms, and the error image crops to match.
     */
    fun setResizeMode(resizeMode: IxmeRioResizeMode) {
        val params = previewParent.layoutParams as? LayoutParams ?: return
        val size = if(resizeMode == IxmeRioResizeMode.FIT) {
            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
            errorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
             0
        } else {
            playerView.setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
            errorImageView.scaleType = ImageView.ScaleType.CENTER_CROP
             -1
        }
        params.width = size
        params.height = size
        previewParent.layoutParams = params
    }

    // Throttled through the lifecycle scope when the context has one
    private val releaseTask : (Unit) -> Unit =
        (context as? LifecycleOwner)?.lifecycleScope?.let {
            throttleFirst(
                coroutineScope = it,
                destinationFunction = IxmeRioPreviewThrottledReleaseAction(context, this)
            )
        } ?: IxmeRioPreviewReleaseAction(context, this)

    /**
     * Sits after every property initializer, so `playerListener`, `observer` and `releaseTask`
     * already exist when the web views and player are set up; placed higher, they would still be
     * null.
     */
    init {
        onPreviewAttachedToWindow()
        init()
    }

    /**
     * `releaseTask` is passed to `releasePlayer` as its callback.
     */
    fun release() {
        playerView.releasePlayer {
            releaseTask(Unit)
        }
    }

    /** Releases the player and the web views; the preview is not used again afterwards. */
    fun destroy() {
        // Unlike `release`, no `releaseTask` runs, and the web views are destroyed at once.
        playerView.releasePlayer()
        onPreviewDetachedFromWindow()
    }

    /**
     * Uses the globally stored access key and this view's `campaignKey` and `referrer`, and throws
     * if either key is missing. It goes through the three-argument `start`, so playback begins
     * once the stream is prepared.
     */
    fun start() {
        start(
            getAccessKey() ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY),
            campaignKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_CAMPAIGN_KEY),
            referrer
        )
    }

    /**
     * Builds the same URL as `start` but passes no callback, so the stream is prepared without
     * being played by this path. If appending parameters returns null, nothing happens.
     */
    @Throws(IxmeRioCommonError::class)
    fun prepare() {
        prepare(IxmeRio.makeLandingUrl(
            accessKey = getAccessKey() ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY),
            campaignKey = campaignKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_CAMPAIGN_KEY),
            referrer = referrer,
        ).appendQueryParameters(
            parameters = mapOf("preview" to "1")
        )?.run {
            if (resolutionType == IxmeRioPreviewResolutionType.LIVE) {
                appendQueryParameters(
                    parameters = mapOf("useLiveUrlOnPreview" to "1")
                )
            } else {
                this
            }
        } ?: return)
    }

    private fun getAccessKey(): String? = IxmeRioCommon.accessKey

    /**
     * Both keys are checked before anything changes, so a missing key throws with the player
     * untouched. Clearing `previewStreamUrl` also resets the retry flag. The web view load and
     * logging then run right away, while the live request runs on the IO dispatcher.
     */
    private fun prepare(previewUrl: String, callback: ((String) -> Unit)? = null) {
        val accessKey = getAccessKey() ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
        val campaignKey = campaignKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_CAMPAIGN_KEY)
        initializePlayer()
        addPlayerListener()
        previewStreamUrl = null
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            val previewWebLive = withContext(
                Dispatchers.IO,
                IxmeRioPreviewLiveRequest(accessKey, campaignKey)
            ) ?: return@launch
            with(campaignConfig) {
                this.campaignId = previewWebLive.campaignId
                this.activityType = previewWebLive.activityType
            }
            // Sent after `campaignConfig` is updated, so the trace carries the fetched
            // `campaignId` and `activityType`.
            this@IxmeRioPreview.sendEventTrace(
                "PREVIEW_SHOW",
                IxmeRioEvent.EventCategory.PREVIEW,
                IxmeRioEvent.EventType.SYSTEM,
                this@IxmeRioPreview.ixmerioSessionId
            )
            // The `when` has no `else`, so `LIVE` and `PREVIEW` are the only resolution types.
            val streamUrl = when (resolutionType) {
                IxmeRioPreviewResolutionType.LIVE -> previewWebLive.liveUrl
                IxmeRioPreviewResolutionType.PREVIEW -> previewWebLive.previewLiveUrl
            } ?: return@launch
            (previewWebLive.videoAspectRatio ?: return@launch).apply {
                onDimensionRatioListener?.onRatio(ratio = this)
            }
            // Skips preparing if the web view's `setLiveStreamUrl` already stored this URL in the
            // meantime; the callback runs only when this path prepares.
            if (previewStreamUrl != streamUrl) {
                prepareVideo(streamUrl)
                callback?.invoke(streamUrl)
            }
        }
        debugIxmeRioLog("preview landing url = $previewUrl")
        IxmeRio.sendEvent(
            context,
            "player_start",
            IxmeRioLog.Feature.ACTION,
            mapOf("type" to "preview")
        )
        webView?.setLandingUrl(previewUrl)
        errorImageView.visibility = View.INVISIBLE
    }

    fun start(accessKey: String, campaignKey: String) {
        start(accessKey, campaignKey, null)
    }

    /**
     * Stores the access key globally and the campaign key on this view, but does not store
     * `referrer` in the field. The callback plays as soon as the fetched stream is prepared.
     */
    fun start(accessKey: String, campaignKey: String, referrer: String? = null) {
        IxmeRioCommon.setAccessKey(accessKey)
        this.campaignKey = campaignKey
        prepare(IxmeRio.makeLandingUrl(
            accessKey = accessKey,
            campaignKey = campaignKey,
            referrer = referrer
        ).appendQueryParameters(
            parameters = mapOf("preview" to "1")
        )?.run {
            if (resolutionType == IxmeRioPreviewResolutionType.LIVE) {
                appendQueryParameters(
                    parameters = mapOf("useLiveUrlOnPreview" to "1")
                )
            } else {
                this
            }
        } ?: return) { _ -> playVideo() }
    }

    /**
     * Stores the raw URL first, which resets the retry flag on change, then gives the player a
     * copy with `preview=1` and the header appended. A null URL is stored, but nothing is
     * prepared.
     */
    private fun prepareVideo(previewStreamUrl: String?) {
        this.previewStreamUrl = previewStreamUrl
        playerView.apply {
            prepareVideo(previewStreamUrl?.appendQueryParameters(mapOf("preview" to "1"))?.appendQueryParameters(IxmeRioCommonNetwork.header) ?: return)
        }
    }

    private fun playVideo() {
        playerView.playVideo()
    }

    companion object {

        @JvmStatic
        fun hidePopup() {
            IxmeRioBasePreview.innerHidePopup()
        }

        /**
         * Inflates the wrapper layout and finds its preview by id, then passes the wrapper and
         * actions bound to that preview to `innerShowPopup`. Without an access key it returns the
         * preview, possibly null, and shows no popup. `listOfNotNull` drops a null campaign key.
         */
        @JvmStatic
        fun showPopup(activity: Activity, data: IxmeRioPreviewData): IxmeRioPreview? {
            val windowWrapperView = (activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater).inflate(
                R.layout.view_player_preview_wrapper_ixmerio, null
            )
            val preview = windowWrapperView.findViewById<IxmeRioPreview?>(R.id.preview)
            IxmeRioBasePreview.innerShowPopup(
                activity,
                data.height,
                data.width,
                listOfNotNull(
                    IxmeRioCommon.accessKey ?: return preview,
                    data.campaignKey
                ),
                data.marginTop,
                data.marginBottom,
                data.marginLeft,
                data.marginRight,
                false,
                data.canVibrated,
                data.enabledSwipeOut,
                data.position,
                data.onClickListener,
                windowWrapperView,
                IxmeRioPreviewPopupInitializer(preview, data, activity),
                IxmeRioPreviewPopupResumeAction(preview),
                IxmeRioPreviewPopupPauseAction(preview),
                IxmeRioPreviewPopupClickAction(preview, data, activity),
                IxmeRioPreviewPopupDismissAction(preview),
                IxmeRioPreviewPopupDestroyAction(preview)
            )
            return preview
        }
    }
}
