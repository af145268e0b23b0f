/*
 * Hosts the live player: a web page laid over a video view, with this activity doing whatever the
 * view model asks for playback, layout, orientation, picture-in-picture, sharing and system bars.
 * onCreate inflates the layout, creates the view model around the web view, and attaches the
 * JavaScript bridge, the LiveData observers, a broadcast receiver and a back handler. loadCampaign
 * then loads the page and requests the campaign metadata. Player events go through playerListener
 * into the view model, and headset and call broadcasts go through systemReceiver. pipNumerator and
 * pipDenominator are shared state: setAspectRatio writes them, and enterPIP and setVideoExpanded
 * read them.
 */
package cloud.ixmerio.sdk

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.transition.TransitionManager
import android.util.Rational
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioBaseActivity
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.chat.IxmeRioChatInputDialog
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight
import cloud.ixmerio.sdk.common.extension.hideSystemUI
import cloud.ixmerio.sdk.common.extension.isRotationScreenEnabled
import cloud.ixmerio.sdk.common.extension.makeStatusBarTransparent
import cloud.ixmerio.sdk.common.extension.rotation
import cloud.ixmerio.sdk.common.extension.showSystemUI
import cloud.ixmerio.sdk.common.extension.throttleFirst
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.IxmeRioPlayerServiceImpl
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveOrientation
import cloud.ixmerio.sdk.ui.IxmeRioPlayerWebView
import cloud.ixmerio.sdk.ui.IxmeRioWebViewPosterImageView
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The live player screen: the campaign's web page (chat, products, controls) over the live video. The page
 * drives the player through IxmeRioPlayerViewModel; this screen carries out what it asks.
 */
class IxmeRioPlayerActivity : IxmeRioBaseActivity(), IxmeRioPlayerViewModelListener {

    /**
     * Assigned in onCreate before any observer, receiver, JavaScript bridge or player listener is
     * attached, because every one of those calls into it. Reading it earlier throws.
     */
    internal lateinit var viewModel: IxmeRioPlayerViewModel

    /**
     * Each view is looked up on first use, so it must not be read before setContentView in
     * onCreate. The !! turns a missing id into an immediate NullPointerException.
     */
    internal val webView: IxmeRioPlayerWebView by lazy { findViewById<IxmeRioPlayerWebView>(R.id.playerWebView)!! }
    internal val playerView: IxmeRioExoPlayer by lazy { findViewById<IxmeRioExoPlayer>(R.id.playerView)!! }
    internal val errorImageView: ImageView by lazy { findViewById<ImageView>(R.id.errorImage)!! }
    internal val transitionImageView: ImageView by lazy { findViewById<ImageView>(R.id.transitionImage)!! }
    private val posterView: IxmeRioWebViewPosterImageView by lazy { findViewById<IxmeRioWebViewPosterImageView>(R.id.backgroundWebView)!! }
    private val videoViewContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.videoViewContainer)!! }
    private val progressView: ImageView by lazy { findViewById<ImageView>(R.id.ivProgress)!! }

    /**
     * Written only by onPictureInPictureModeChanged. While it is true, onStop skips
     * viewModel.onStop so the video keeps playing in the small window, initializeWeb leaves the
     * page hidden, and moveToFront relaunches the screen.
     */
    internal var isPipMode = false
    internal var currentRotation = 0
    internal var preRotation = -1
    internal var additionalSystemBarCorrection = 0

    /**
     * Created on the first setChatInputViewInfo or showChatInputView call and reused after that.
     * onDestroy dismisses it.
     */
    private var chatInputDialog: IxmeRioChatInputDialog? = null
    /**
     * Built once by the first setLandscapeMode call. Later calls only enable it, and
     * setFixedPortrait or onDestroy disables it.
     */
    private var orientationListener: OrientationEventListener? = null
    /**
     * Set by showShareSheet and handed to whichever share task it launches. Until that task clears
     * it, further share requests return at once, so two share flows never overlap.
     */
    private val shareLock = AtomicBoolean(false)
    /**
     * The picture-in-picture ratio starts at 9:16. Any valid setAspectRatio call replaces it, and
     * resetInternalProperty restores it. setVideoExpanded also reuses it as the container's
     * dimension ratio.
     */
    private var pipNumerator = 9
    private var pipDenominator = 16

    /** Lets the screen follow the sensor again, at most once in 300 ms. */
    internal val requestedOrientationTask: (Unit) -> Unit by lazy {
        // Launched in lifecycleScope, so a pending sensor task is cancelled when the activity is
        // destroyed.
        throttleFirst(coroutineScope = lifecycleScope) { _: Unit ->
            lifecycleScope.launch(block = IxmeRioPlayerActivitySensorOrientationTask(this))
        }
    }

    /**
     * A single instance serves every player initialisation. initializePlayer clears the player's
     * listeners before adding this one, so it is never registered twice.
     */
    private val playerListener = object : IxmeRioExoPlayer.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            viewModel.onIsPlayingChanged(isPlaying)
            // Each change to not-playing (a pause, a stop or the end of the stream) launches a
            // snapshot task for this activity.
            if (!isPlaying) lifecycleScope.launch(block = IxmeRioPlayerActivitySnapshotTask(this@IxmeRioPlayerActivity))
        }

        override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) = viewModel.onPlaybackStateChanged(state)

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: IxmeRioExoPlayer.PlayWhenReadyChangeReason) =
            viewModel.onPlayWhenReadyChanged(this@IxmeRioPlayerActivity, playWhenReady, reason)

        override fun onPlayerError(error: IxmeRioExoPlayer.PlayerException) {
            viewModel.onPlayerError()
        }

        override fun onMetadata(metadata: JSONObject?) {
            // Null metadata is dropped. A non-null object reaches the view model as its JSON text.
            metadata?.let { viewModel.metadataUpdated(it.toString()) }
        }

        // The first rendered frame ends loading: the spinner and error image are hidden. If a
        // transition image is showing, it fades out over 300 ms and the listener receives this
        // activity.
        override fun onRenderedFirstFrame() {
            progressView.visibility = View.GONE
            errorImageView.visibility = View.INVISIBLE
            if (transitionImageView.visibility == View.VISIBLE) {
                transitionImageView.startAnimation(AlphaAnimation(1f, 0f).apply {
                    duration = 300
                    setAnimationListener(IxmeRioPlayerActivityFirstFrameAnimationListener(this@IxmeRioPlayerActivity))
                })
            }
        }
    }

    /** Headset and call events, which pause, mute or resume the video as the options say. */
    private val systemReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Only the three actions added in registerSystemReceiver reach this block. Headset
                // plug and Bluetooth headset state go straight to the view model.
                Intent.ACTION_HEADSET_PLUG -> viewModel.headsetPlugAction(context, intent)
                "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" ->
                    viewModel.bluetoothHeadsetConnectionStateChanged(context, intent)
                // The phone-state string extra is converted to a TelephonyManager call-state
                // constant and passed to a new listener each time. Any other value, including a
                // missing extra, counts as idle. The phone number argument is always null.
                TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                    val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                    IxmeRioPlayerActivityPhoneStateListener(this@IxmeRioPlayerActivity).onCallStateChanged(
                        when (state) {
                            TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
                            TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
                            else -> TelephonyManager.CALL_STATE_IDLE
                        }, null
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything that touches the lazy views below.
        setContentView(R.layout.activity_live_player_ixmerio)
        // FLAG_SECURE blocks screenshots and screen recording of this window unless the SDK option
        // allows capture.
        if (!IxmeRio.isPlayerScreenCaptureEnabled()) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        IxmeRio.playerFragmentManager = supportFragmentManager
        IxmeRio.registerActivityListener()
        IxmeRio.setStatus(IxmeRio.Status.Full)
        showLoading()
        // The transition bitmap is used once and then cleared, so a later player launch does not
        // show a stale frame.
        IxmeRio.transitionBitmap?.let {
            transitionImageView.setImageBitmap(it)
            transitionImageView.visibility = View.VISIBLE
            IxmeRio.transitionBitmap = null
        }

        // The view model receives this activity twice, once as the context and once as the
        // listener, plus the web view and the network service. Everything below depends on it.
        viewModel = IxmeRioPlayerViewModel(this, this, webView, IxmeRioPlayerServiceImpl())
        viewModel.setLifecycleObserver(this)
        viewModel.onCreate()
        webView.evaluateLogListener = IxmeRioPlayerActivityWebLogCallback
        // Swiping down on the page asks for picture-in-picture. Because isPip is true, the screen
        // closes whenever picture-in-picture is unavailable or refused.
        webView.onSwipeDown = { enterPIP(true) }
        webView.addJavascriptInterface(IxmeRioAppInterface(webView, viewModel), "IxmeRioAppInterface")

        observeIxmeRio()
        registerSystemReceiver()
        // Back tells the view model first. It then either tries picture-in-picture or closes,
        // depending on the SDK option, and enterPIP(true) also closes when picture-in-picture
        // cannot start.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onActivityBackPressed()
                if (IxmeRio.isEnterPipModeOnBackPressed()) enterPIP(true) else close()
            }
        })
        loadCampaign(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new url. The new campaign
        // loads into the same view model and web view.
        setIntent(intent)
        loadCampaign(intent)
    }

    /** Opens the player page for the campaign in the intent's url and asks the player API what the campaign shows. */
    private fun loadCampaign(intent: Intent) {
        // Without a url there is nothing to show, so the screen closes.
        val url = intent.getStringExtra(EXTRA_URL) ?: return close()
        val uri = Uri.parse(url)
        // An "ak" query parameter wins over the SDK-wide access key. Metadata is requested only
        // when both keys are known, and the page loads either way. For example, url?ak=A&ck=C
        // calls getCampaignMetaData(A, C), while a url without ck only loads the page.
        val accessKey = uri.getQueryParameter("ak") ?: IxmeRioCommon.accessKey
        val campaignKey = uri.getQueryParameter("ck")
        debugIxmeRioLog("player url = $url")
        if (accessKey != null && campaignKey != null) {
            viewModel.getCampaignMetaData(accessKey, campaignKey)
        }
        webView.loadUrl(url)
    }

    private fun observeIxmeRio() {
        // The aspect ratio is applied without animation. Landscape mode starts only for a
        // landscape campaign whose flag is exactly true; a null flag counts as false.
        viewModel.campaignMetaDataLiveData.observe(this) { live ->
            live.videoAspectRatio?.let { setAspectRatio(it, false) }
            if (live.orientation == IxmeRioPlayerLiveOrientation.LANDSCAPE && live.startHorizontalViewOnLandscapeVideo == true) {
                setLandscapeMode()
            }
        }
        IxmeRio.closeLiveData.observe(this) { close() }
        IxmeRio.sendCommandMessageLiveData.observe(this) { viewModel.sendCommandMessage(it.command, it.payload) }
        IxmeRio.setPIPModeLiveData.observe(this) { enterPIP(true) }
        IxmeRio.setFullModeLiveData.observe(this) { moveToFront() }
        IxmeRio.changeUserLiveData.observe(this) { change -> change.url?.let { webView.loadUrl(it) } }
    }

    private fun registerSystemReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
            addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
            addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        }
        // On API 33 and above the flags overload is used, marking the receiver exported so it can
        // receive these system broadcasts. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(systemReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(systemReceiver, filter)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        // In picture-in-picture the activity is stopped but still visible, so the view model is
        // not told to stop.
        if (!isPipMode) viewModel.onStop()
    }

    override fun onDestroy() {
        // The receiver registered in onCreate is removed first. The view model is destroyed before
        // the web view it was built around.
        unregisterReceiver(systemReceiver)
        orientationListener?.disable()
        chatInputDialog?.dismiss()
        viewModel.destroy()
        webView.destroy()
        IxmeRio.release()
        IxmeRio.unregisterActivityListener()
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isPipMode = isInPictureInPictureMode
        viewModel.onPIPModeChanged(isInPictureInPictureMode)
        // The page fades out in picture-in-picture so only the video shows, and fades back in on
        // return.
        if (isInPictureInPictureMode) hideWebView() else showWebView()
    }

    internal fun showWebView() {
        webView.startAnimation(AlphaAnimation(0f, 1f).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // The show task runs as the fade-in starts. hideWebView starts its task only
                    // when the fade-out ends, so the fade plays fully first.
                    lifecycleScope.launch(block = IxmeRioPlayerActivityShowWebViewTask(this@IxmeRioPlayerActivity))
                }
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        })
    }

    private fun hideWebView() {
        webView.startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    lifecycleScope.launch(block = IxmeRioPlayerActivityHideWebViewTask(this@IxmeRioPlayerActivity))
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        })
    }

    private fun showLoading() {
        // Zero means no custom drawable was set, so the layout's own image stays.
        if (IxmeRio.animationImageDrawable != 0) progressView.setImageResource(IxmeRio.animationImageDrawable)
        progressView.visibility = View.VISIBLE
    }

    override fun isPlaying(): Boolean = playerView.isPlaying()

    override fun isMuted(): Boolean = playerView.isMuted()

    override fun stopVideo() = playerView.stopVideo()

    override fun pauseVideo() = playerView.pauseVideo()

    override fun playVideo() = playerView.playVideo()

    override fun deviceMute() = mute(true)

    override fun gainAudio() {
        viewModel.gainAudioFocus(this)
    }

    override fun initializeWeb() {
        progressView.visibility = View.GONE
        // While in picture-in-picture the page stays hidden until onPictureInPictureModeChanged
        // shows it.
        if (!isPipMode) showWebView()
    }

    override fun enterPIP(isPip: Boolean) {
        // isPip true means the caller wants the full screen gone. If picture-in-picture is
        // disabled or the device is below API 26, where PictureInPictureParams does not exist, the
        // screen closes. With false nothing happens.
        if (!IxmeRio.isEnabledPictureInPictureMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isPip) close()
            return
        }
        try {
            // A refused request also closes when isPip is true. Exceptions are only logged, and
            // the screen stays as it is. After setAspectRatio("16:9"), the window opens at 16:9.
            if (!enterPictureInPictureMode(
                PictureInPictureParams.Builder().setAspectRatio(Rational(pipNumerator, pipDenominator)).build()
            ) && isPip) close()
        } catch (e: Exception) {
            debugIxmeRioLog("enterPIP failed: $e")
        }
    }

    override fun checkAccessibility() {
        webView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    override fun isChatInputViewShown(): Boolean = chatInputDialog?.isShowing == true

    override fun isPlayerInit(): Boolean = playerView.isInitPlayer()

    override fun initializePlayer(
        isReplay: Boolean,
        handleAudioFocus: Boolean,
        minDurationForQualityIncreaseMs: Int,
        maxDurationForQualityDecreaseMs: Int,
        minDurationToRetainAfterDiscardMs: Int,
        bandwidthFraction: Float,
        bufferedFractionToLiveEdgeForQualityIncrease: Float,
        minBufferMs: Int,
        maxBufferMs: Int,
        bufferForPlaybackMs: Int,
        bufferForPlaybackAfterRebufferMs: Int,
    ) {
        // Only the four buffer settings are passed to the player.
        playerView.initializePlayer(isReplay, handleAudioFocus, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
        // Listeners are cleared before adding so a re-initialisation never stacks listeners.
        playerView.clearListener()
        playerView.addListener(playerListener)
        // Playback starts silent when the SDK's mute-at-start option is on.
        playerView.setVolume(if (IxmeRio.isMuteWhenPlayStart()) 0f else 1f)
        playerView.setResizeMode(
            if (IxmeRio.resizeMode == IxmeRioResizeMode.FIT) IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT else IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
        )
    }

    override fun sendSafeAreaOnRotationChanged(rotation: Int) {
        val density = resources.displayMetrics.density
        // Pixel sizes are divided by density to get dp. The top inset counts the status bar only
        // in rotation 0. The notch width goes into the first argument at rotation 90 and the third
        // at 270. Example: density 2.75 with a 66 px status bar gives top 24 at rotation 0; at
        // rotation 90 an 88 px notch gives 32 in the first argument and 0 on top.
        val top = ((if (rotation == 0) getStatusBarHeight() else 0) / density).toInt()
        val side = (getNotchHeight() / density).toInt()
        viewModel.setSafeAreaMargin(if (rotation == 90) side else 0, top, if (rotation == 270) side else 0, 0, rotation)
    }

    override fun releasePlayer() = playerView.releasePlayer()

    override fun close() {
        // Resets the SDK status before finishing.
        IxmeRio.setStatus(IxmeRio.Status.None)
        finish()
    }

    override fun mute(mute: Boolean) {
        playerView.setVolume(if (mute) 0f else 1f)
        // Both the player volume and the page's mute state are updated so they stay in agreement.
        webView.setVideoMute(mute)
    }

    override fun showShareSheet(shareData: IxmeRioPlayerShareData) {
        // compareAndSet wins for only one caller at a time. The page is faded out before any share
        // UI appears.
        if (!shareLock.compareAndSet(false, true)) return
        hideWebView()
        val url = shareData.url
        // A host handler takes precedence. Without one, a url opens the share dialog, and with
        // neither the callback task runs with an empty callback.
        when {
            IxmeRio.handler != null -> lifecycleScope.launch(
                block = IxmeRioPlayerActivityShareHandlerTask(this, shareLock, this, shareData)
            )
            url != null -> lifecycleScope.launch(
                block = IxmeRioPlayerActivityShareDialogTask(this, shareLock, this, url)
            )
            else -> lifecycleScope.launch(block = IxmeRioPlayerActivityShareCallbackTask({}, this, shareLock))
        }
    }

    override fun setChatInputViewInfo(placeholder: String?, message: String?, maxLength: Int?) {
        // Created once. Its dismiss listener reports the keyboard as hidden to the view model.
        val dialog = chatInputDialog ?: IxmeRioChatInputDialog(this, IxmeRioPlayerActivityChatInputListener(this)).also {
            it.setOnDismissListener { viewModel.onKeyboardHide() }
            chatInputDialog = it
        }
        // A null argument leaves that setting as it was, so showChatInputView can create the
        // dialog with all nulls.
        placeholder?.let { dialog.setHint(it) }
        message?.let { dialog.setSendBtnText(it) }
        maxLength?.let { dialog.setMaxLength(it) }
    }

    override fun duration(): Long = playerView.duration

    override fun seekTo(position: Long) = playerView.seekTo(position)

    override fun setPlaybackSpeed(speed: Float) = playerView.setPlaybackSpeed(speed)

    override fun resetInternalProperty() {
        pipNumerator = 9
        pipDenominator = 16
    }

    override fun setAspectRatio(ratio: String, applyWithAnimate: Boolean) {
        // "16:9" gives [16, 9] and is applied. "16:x" leaves [16], and "4:3:1" leaves three parts;
        // both are ignored because exactly two numbers are required.
        val parts = ratio.split(":").mapNotNull { it.trim().toIntOrNull() }
        if (parts.size == 2) setAspectRatio(parts[0], parts[1], applyWithAnimate)
    }

    override fun setAspectRatio(widthAspectRatio: Int, heightAspectRatio: Int, applyWithAnimate: Boolean) {
        // Zero or negative sizes are rejected before the ratio is stored. A valid ratio is stored
        // for picture-in-picture even when the container does not use ConstraintLayout params.
        if (widthAspectRatio <= 0 || heightAspectRatio <= 0) return
        pipNumerator = widthAspectRatio
        pipDenominator = heightAspectRatio
        val params = videoViewContainer.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // With animation, the parent animates the size change on the next layout pass.
        if (applyWithAnimate) (videoViewContainer.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        params.dimensionRatio = "$widthAspectRatio:$heightAspectRatio"
        videoViewContainer.layoutParams = params
    }

    override fun setVideoPosition(top: Int, left: Int, width: Int, height: Int, applyWithAnimate: Boolean) {
        // Inputs are in dp and converted to pixels. For example, top 10 at density 3 becomes a 30
        // px margin.
        val density = resources.displayMetrics.density
        val params = videoViewContainer.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.width = (width * density).toInt()
        params.height = (height * density).toInt()
        params.topMargin = (top * density).toInt()
        params.leftMargin = (left * density).toInt()
        videoViewContainer.layoutParams = params
    }

    override fun showPosterImage(posterUrl: String?, postWithAnimation: Boolean) {
        // Null or empty hides the poster.
        if (posterUrl.isNullOrEmpty()) {
            posterView.visibility = View.GONE
            return
        }
        posterView.setImage(posterUrl)
        posterView.visibility = View.VISIBLE
    }

    override fun setScreenOrientation(value: String?) {
        // Matching ignores case. "landscape" allows either landscape side by sensor, "portrait"
        // locks portrait, and anything else, including null, follows the sensor freely.
        requestedOrientation = when (value?.lowercase()) {
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            "portrait" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun clearChatInput() {
        chatInputDialog?.clear()
    }

    override fun setLandscapeMode() {
        if (orientationListener == null) {
            orientationListener = object : OrientationEventListener(this) {
                override fun onOrientationChanged(orientation: Int) {
                    // ORIENTATION_UNKNOWN, for example with the device lying flat, is skipped.
                    // Every other reading runs a rotation task with the current display rotation.
                    if (orientation == ORIENTATION_UNKNOWN) return
                    IxmeRioPlayerActivityRotationTask(
                        this@IxmeRioPlayerActivity, this@IxmeRioPlayerActivity.rotation
                    ).invoke()
                }
            }
        }
        orientationListener?.enable()
        // The sensor request is throttled and made only when the system's auto-rotate setting is
        // on.
        if (isRotationScreenEnabled()) requestedOrientationTask(Unit)
    }

    override fun setFixedPortrait() {
        orientationListener?.disable()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun setVideoExpanded(expanded: Boolean) {
        val params = videoViewContainer.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Expanding removes the ratio constraint so the container follows its other constraints.
        // Collapsing restores the last stored ratio.
        params.dimensionRatio = if (expanded) null else "$pipNumerator:$pipDenominator"
        videoViewContainer.layoutParams = params
    }

    override fun resetPlayer() {
        // The player is released first so the view model's retry starts from a fresh player.
        playerView.releasePlayer()
        viewModel.retryVideoPlay()
    }

    override fun setStatusBarOption() {
        if (!IxmeRio.isVisibleStatusBar()) hideSystemUI()
        // The status bar is hidden when it is not meant to be visible. It is then either made
        // transparent or given the SDK's status bar colour.
        if (IxmeRio.isTransparentStatusBar()) makeStatusBarTransparent() else window.statusBarColor = IxmeRio.systemBarColorData.statusBarColor
    }

    override fun resetStatusBarOption() {
        showSystemUI()
    }

    override fun setNavigationBarOption() {
        window.navigationBarColor = IxmeRio.systemBarColorData.navigationBarColor
    }

    override fun resetNavigationBarOption() {
        window.navigationBarColor = IxmeRio.systemBarColorData.navigationBarColor
    }

    override fun moveToFront() {
        // Only the picture-in-picture window is brought back. REORDER_TO_FRONT moves the existing
        // instance forward instead of creating a new one.
        if (isPipMode) {
            startActivity(Intent(this, IxmeRioPlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }
    }

    override fun prepareVideo(videoUrl: String?) {
        videoUrl?.let { playerView.prepareVideo(it) }
    }

    override fun showPlayerView() {
        playerView.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }

    override fun hidePlayerView() {
        playerView.visibility = View.INVISIBLE
    }

    override fun showChatInputView() {
        // Ensures the dialog exists before showing it.
        if (chatInputDialog == null) setChatInputViewInfo(null, null, null)
        chatInputDialog?.show()
    }

    override fun enterPipOrSkip() {
        // isPip is false here, so a refused picture-in-picture request leaves the screen open
        // instead of closing it.
        if (!isPipMode) enterPIP(false)
    }

    companion object {
        internal const val EXTRA_URL = "url"
        internal const val EXTRA_SESSION_ID = "ixmerioSessionId"

        /** The intent that opens the player on the given player page url. */
        @JvmStatic
        fun intent(context: Context, url: String, ixmerioSessionId: String): Intent =
            Intent(context, IxmeRioPlayerActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_SESSION_ID, ixmerioSessionId)
                // Starting an activity from a context that is not an Activity requires NEW_TASK.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
