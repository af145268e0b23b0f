/*
 * Hosts the player web page and pushes app events into it as window.__receiveAppEvent(name,
 * payload) scripts, with payloads built by Gson, by JSONObject, or by placing values directly into
 * the script. Touch input goes first to a scale detector, but only while canPinchInOut is set, and
 * then to a fling detector. A downward, mostly vertical fling calls onSwipeDown. A pinch switches
 * a two-state Pinch value, notifies the listener and sends an analytics event. Event methods use
 * the logging evaluateJavascript override, except the time and metadata updates, which use the
 * unlogged path.
 */
package cloud.ixmerio.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.webkit.ValueCallback
import androidx.annotation.Keep
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Lifecycle
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.IxmeRioLog
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.utils.IxmeRioNetworkType
import cloud.ixmerio.sdk.common.webview.IxmeRioBaseWebView
import com.google.gson.Gson
import org.json.JSONObject
import kotlin.math.abs

class IxmeRioPlayerWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : IxmeRioBaseWebView(context, attrs, defStyleAttr) {

    /**
     * Called by the fling detector when a mostly vertical fling moves down more than 300 pixels at
     * a vertical speed above 40.
     */
    var onSwipeDown: (() -> Unit)? = null
    /**
     * Receives each script sent through the logging override; time and metadata updates never
     * reach it.
     */
    var evaluateLogListener: ((String) -> Unit)? = null
    /**
     * While false, onTouchEvent never passes events to the scale detector, so pinch stays
     * unchanged.
     */
    var canPinchInOut: Boolean = false
    private var pinchInOutListener: OnPinchInOutListener? = null

    fun setOnPinchInOutListener(listener: OnPinchInOutListener) {
        this.pinchInOutListener = listener
    }

    /**
     * Starts as IN and changes only when the scale listener reaches a bound.
     */
    val pinch: Pinch
        get() = _pinch

    fun isResizeModeFit() = pinch == Pinch.IN

    private val gestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
            ): Boolean {
                // Without a start event no distance can be measured, so the fling is ignored.
                if (e1 == null) {
                    return false
                }
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // Example: diffX=100, diffY=400, velocityY=900 calls onSwipeDown; diffY=-400 is an
                // upward fling and does nothing.
                if (abs(diffY) > abs(diffX)) {
                    if (diffY > 300 && abs(velocityY) > 40) {
                        onSwipeDown?.invoke()
                    }
                }
                // Returning false lets onTouchEvent go on to the WebView's own handling for the
                // same event.
                return false
            }
        })

    /**
     * Height is sent in CSS pixels as a wrapped object; height 120 gives {"value":"120px"}.
     */
    fun setChatListMarginBottom(height: Int) {
        evaluateJavascript(
            "window.__receiveAppEvent('SET_CHAT_LIST_MARGIN_BOTTOM', ${Gson().toJson(
                ChatListMarginBottomWrapped(
                    "${height}px"
                )
            )});", ValueCallback { }
        )
    }

    /**
     * Only start, stop and destroy map to page events; any other event returns before a script is
     * built.
     */
    fun sendLifecycleState(event: Lifecycle.Event) {
        val eventName = when (event) {
            Lifecycle.Event.ON_START -> "ON_FOREGROUND"
            Lifecycle.Event.ON_STOP -> "ON_BACKGROUND"
            Lifecycle.Event.ON_DESTROY -> "ON_TERMINATED"
            else -> return
        }
        evaluateJavascript(
            """window.__receiveAppEvent('${eventName}');""", ValueCallback { }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Short-circuit means the scale detector sees events only when pinching is enabled; both
        // branches then give the same result, so the scale result never changes what is returned.
        if (!canPinchInOut || scaleGestureDetector.onTouchEvent(event).not()) {
            return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * Written only by the scale listener below.
     */
    private var _pinch = Pinch.IN

    enum class Pinch {
        IN, OUT
    }

    interface OnPinchInOutListener {
        fun onPinch(pinch: Pinch)
    }

    private val scaleGestureDetector: ScaleGestureDetector =
        ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // Kept across gestures and clamped into [0.1, 0.12]; the first onScale turns 0 into
            // 0.1, since 0 times anything is 0.
            private var scaleFactor = 0f
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                scaleFactor *= detector.scaleFactor
                // Example: starting at 0.1, a step of 1.1 gives 0.11 (no change), and a further
                // step of 1.2 gives 0.132, clamped to 0.12, which switches to OUT. Shrinking back
                // to 0.1 switches to IN. Equality works because coerce returns the exact bound.
                scaleFactor = 0.1f.coerceAtLeast(scaleFactor.coerceAtMost(0.12f))

                when (scaleFactor) {
                    0.1f -> {
                        // Staying at a bound repeats no listener call or analytics event.
                        if (pinch == Pinch.IN) return false
                        // The listener runs before _pinch is updated, so reading pinch inside it
                        // still gives the old state.
                        pinchInOutListener?.onPinch(Pinch.IN)
                        _pinch = Pinch.IN
                        IxmeRio.sendEvent(context, "pinch_zoom_in", IxmeRioLog.Feature.ACTION)
                    }

                    0.12f -> {
                        if (pinch == Pinch.OUT) return false
                        pinchInOutListener?.onPinch(Pinch.OUT)
                        _pinch = Pinch.OUT
                        IxmeRio.sendEvent(context, "pinch_zoom_out", IxmeRioLog.Feature.ACTION)
                    }

                    else -> return false
                }
                return true
            }
        })

    /**
     * The string goes into the script unescaped, so it must already be a valid JavaScript
     * expression such as JSON text.
     */
    fun sendCommandMessage(json: String) {
        evaluateJavascript("window.__receiveAppEvent('SEND_COMMAND_MESSAGE', $json);",
            ValueCallback { })
    }

    /**
     * JSONObject's string form is JSON text, which the page reads as an object literal.
     */
    fun sendCommandMessage(jsonObject: JSONObject) {
        evaluateJavascript("window.__receiveAppEvent('SEND_COMMAND_MESSAGE', $jsonObject);",
            ValueCallback { })
    }

    fun write(json: String) {
        evaluateJavascript("window.__receiveAppEvent('WRITE', $json);", ValueCallback { })
    }

    fun onVideoError(jsonObject: JSONObject){
        evaluateJavascript("window.__receiveAppEvent('ON_VIDEO_ERROR', $jsonObject);", ValueCallback { })
    }

    fun hiddenChatInput() {
        evaluateJavascript("window.__receiveAppEvent('HIDDEN_CHAT_INPUT');",
            ValueCallback { })
    }

    /**
     * Builds {coupon, success, couponStatus} plus message and alertType only when they are
     * non-null. If a put throws, the error is logged and whatever keys were already added are
     * still sent.
     */
    fun couponDownloadResult(
        couponId: String,
        isDownloadSuccess: Boolean,
        message: String?,
        couponStatus: IxmeRio.CouponPopupStatus,
        alertType: IxmeRio.CouponPopupResultAlertType?
    ) {
        val couponStatusStr = when (couponStatus) {
            IxmeRio.CouponPopupStatus.SHOW -> "SHOW"
            IxmeRio.CouponPopupStatus.HIDE -> "HIDE"
            IxmeRio.CouponPopupStatus.KEEP -> "KEEP"
        }
        val appEventData =
            JSONObject().apply {
                try {
                    put("coupon", couponId)
                    put("success", isDownloadSuccess)
                    put("couponStatus", couponStatusStr)
                    message?.let {
                        put("message", message)
                    }
                    alertType?.let {
                        val alertTypeStr = when (alertType) {
                            IxmeRio.CouponPopupResultAlertType.ALERT -> "ALERT"
                            IxmeRio.CouponPopupResultAlertType.TOAST -> "TOAST"
                        }
                        put("alertType", alertTypeStr)
                    }
                } catch (e: Exception) {
                    errorIxmeRioLog(e)
                }
            }
        evaluateJavascript("window.__receiveAppEvent('DOWNLOAD_COUPON_RESULT', $appEventData);",
            ValueCallback { })
    }

    /**
     * Same payload rules as couponDownloadResult, but keyed by "id" and sent as
     * CUSTOM_ACTION_RESULT.
     */
    fun customActionResult(
        id: String,
        isDownloadSuccess: Boolean,
        message: String?,
        couponStatus: IxmeRio.CouponPopupStatus,
        alertType: IxmeRio.CouponPopupResultAlertType?
    ) {
        val couponStatusStr = when (couponStatus) {
            IxmeRio.CouponPopupStatus.SHOW -> "SHOW"
            IxmeRio.CouponPopupStatus.HIDE -> "HIDE"
            IxmeRio.CouponPopupStatus.KEEP -> "KEEP"
        }
        val appEventData =
            JSONObject().apply {
                try {
                    put("id", id)
                    put("success", isDownloadSuccess)
                    put("couponStatus", couponStatusStr)
                    message?.let {
                        put("message", message)
                    }
                    alertType?.let {
                        val alertTypeStr = when (alertType) {
                            IxmeRio.CouponPopupResultAlertType.ALERT -> "ALERT"
                            IxmeRio.CouponPopupResultAlertType.TOAST -> "TOAST"
                        }
                        put("alertType", alertTypeStr)
                    }
                } catch (e: Exception) {
                    errorIxmeRioLog(e)
                }
            }
        evaluateJavascript("window.__receiveAppEvent('CUSTOM_ACTION_RESULT', $appEventData);",
            ValueCallback { })
    }

    /**
     * Kotlin prints the Boolean as true or false, which is a valid JavaScript literal.
     */
    fun reloadBtn(isReloadBtn: Boolean) {
        evaluateJavascript("window.__receiveAppEvent('RELOAD_BTN', $isReloadBtn);",
            ValueCallback { })
    }

    fun videoInitialized() {
        evaluateJavascript("window.__receiveAppEvent('VIDEO_INITIALIZED');",
            ValueCallback { })
    }

    fun setIsPlayingVideo(isPlayingVideo: Boolean) {
        evaluateJavascript("window.__receiveAppEvent('SET_IS_PLAYING_VIDEO', $isPlayingVideo);",
            ValueCallback { })
    }

    fun setVideoMute(isMuted: Boolean) {
        evaluateJavascript("window.__receiveAppEvent('SET_VIDEO_MUTE', $isMuted);",
            ValueCallback { })
    }

    /**
     * Sent through the unlogged path, so it writes no debug log and never reaches
     * evaluateLogListener.
     */
    fun onVideoTimeUpdated(sec: Float) {
        evaluateJavascriptWithoutLog("window.__receiveAppEvent('ON_VIDEO_TIME_UPDATED', $sec);",
            ValueCallback { })
    }

    /**
     * Also unlogged; the json string is inserted verbatim, like in sendCommandMessage.
     */
    fun onVideoMetadataUpdated(json: String) {
        evaluateJavascriptWithoutLog("window.__receiveAppEvent('ON_VIDEO_METADATA_UPDATED', $json);",
            ValueCallback { })
    }

    fun onVideoDurationChanged(duration: Float) {
        evaluateJavascript("window.__receiveAppEvent('ON_VIDEO_DURATION_CHANGED', $duration);",
            ValueCallback { })
    }

    fun onPIPModeChanged(isInPictureInPictureMode: Boolean) {
        evaluateJavascript("window.__receiveAppEvent('ON_PIP_MODE_CHANGED', $isInPictureInPictureMode);",
            ValueCallback { })
    }

    fun downKeyboard() {
        evaluateJavascript("window.__receiveAppEvent('DOWN_KEYBOARD');",
            ValueCallback { })
    }

    /**
     * Sends the enum constant's name wrapped as {"capability": name}.
     */
    fun onChangedNetworkCapability(type: IxmeRioNetworkType) {
        evaluateJavascript("window.__receiveAppEvent('ON_CHANGED_NETWORK_CAPABILITY', ${Gson().toJson(
            ChangedNetworkCapabilityWrapped(type.name)
        )});", ValueCallback { })
    }

    fun completeCustomAction(
        id: String
    ) {
        // The id is passed as an escaped JS string literal
        evaluateJavascript(
            "window.__receiveAppEvent('COMPLETE_CUSTOM_ACTION', ${JSONObject.quote(id)});",
            ValueCallback { }
        )
    }

    fun completeDownloadCoupon(couponId: String) {
        // The coupon id is passed as an escaped JS string literal
        evaluateJavascript(
            "window.__receiveAppEvent('COMPLETE_DOWNLOAD_COUPON', ${JSONObject.quote(couponId)});",
            ValueCallback { }
        )
    }

    @Keep
    data class ChangedNetworkCapabilityWrapped(val capability: String)

    /**
     * Calls the base class directly, bypassing the logging override.
     */
    private fun evaluateJavascriptWithoutLog(script: String, resultCallback: ValueCallback<String>?) {
        super.evaluateJavascript(script, resultCallback)
    }

    /**
     * Runs the script first, then writes it to the debug log, then hands it to evaluateLogListener
     * if one is set.
     */
    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        super.evaluateJavascript(script, resultCallback)
        debugIxmeRioLog(script)
        evaluateLogListener?.invoke(script)
    }

    @Keep
    data class ChatListMarginBottomWrapped(val value: String)
}
