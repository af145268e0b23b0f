/*
 * Hosts the shortform page in a transparent web view with JavaScript, DOM storage and gesture-free
 * playback, and exposes bridgeInterface to it. Every app-side event reaches the page as a name
 * plus a JSON string through sendMessage, mostly via send, which serializes a typed message with
 * toJson; bridge observation only delegates to bridgeInterface.
 */
package cloud.ixmerio.sdk.shorts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import org.json.JSONObject

/**
 * The web layer over a shortform card: the page loaded from the config's detail url, reached from
 * the app through sendMessage and from the page through the bridge interface.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class IxmeRioShortformWebView(context: Context) : WebView(context), IxmeRioShortformMessageListener {
    /**
     * Built with this view in both argument places, so the bridge holds the web view and its
     * message listener in one object.
     */
    val bridgeInterface: IxmeRioShortformBridgeInterface = IxmeRioShortformBridgeInterface(this, this)
    var isInitialized = false
    var isActive = false
    var shortsSingleDetailView: JSONObject? = null
    var customShortform: Map<String, Any>? = null
    /**
     * Every assignment, even of the same value, pushes the new height to the page as the chat
     * list's bottom margin.
     */
    var commentInputHeight: Int = 0
        set(value) {
            field = value
            send("SET_CHAT_LIST_MARGIN_BOTTOM", IxmeRioShortformMessageSetChatListMarginBottom(value))
        }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        setBackgroundColor(Color.TRANSPARENT)
        // Registered in init, before any page is loaded, because a page only sees interfaces that
        // were added before it loads.
        addJavascriptInterface(bridgeInterface, "IxmeRioShortformBridgeInterface")
    }

    private fun send(name: String, message: IxmeRioShortformBaseMessage) = sendMessage(name, message.toJson())

    fun observeForever() = bridgeInterface.observeForever()

    fun removeObserver() = bridgeInterface.removeObserver()

    fun setMuted(muted: Boolean) {
        // Only stores the value on the bridge; nothing is sent to the page here.
        bridgeInterface.currentMutedWhenStart = muted
    }

    fun onVideoDurationChanged(message: IxmeRioShortformMessageOnVideoDurationChanged) = send("ON_VIDEO_DURATION_CHANGED", message)

    fun onVideoTimeUpdated(message: IxmeRioShortformMessageOnVideoTimeUpdated) = send("ON_VIDEO_TIME_UPDATED", message)

    /**
     * Reuses the time-updated message type under a different event name.
     */
    fun onVideoSeekTimeChanged(message: IxmeRioShortformMessageOnVideoTimeUpdated) = send("ON_VIDEO_SEEK_TIME_CHANGED", message)

    fun onVideoMuted(message: IxmeRioShortformMessageOnVideoMuted) = send("ON_VIDEO_MUTED", message)

    fun onVideoPaused(message: IxmeRioShortformMessageOnVideoPaused) = send("ON_VIDEO_PAUSED", message)

    fun onVideoLooped(message: IxmeRioShortformMessageOnVideoLooped) = send("ON_VIDEO_LOOPED", message)

    fun setSafeAreaData(message: IxmeRioShortformMessageOnChangedSafeArea) = send("ON_CHANGED_SAFE_AREA", message)

    /**
     * Built without send; a null session id leaves the key out, so the page gets {}.
     */
    fun onChangedSessionInfo(sessionId: String?) = sendMessage("ON_CHANGED_SESSION_INFO", JSONObject().put("eSlSid", sessionId).toString())

    fun onShortsDetailPageActive(shortsList: List<IxmeRioShortformData>, previousSrn: String?, srn: String?, index: Int) =
        send("ON_SHORTFORM_DETAIL_PAGE_ACTIVE", IxmeRioShortformMessageOnShortformDetailPageActive(shortsList, previousSrn, srn, index))

    fun onShortsDetailPageInactive(srn: String?, index: Int) =
        send("ON_SHORTFORM_DETAIL_PAGE_INACTIVE", IxmeRioShortformMessageOnShortformDetailPageInactive(srn, index))

    fun sendShortsCommentInputValue(content: String) = send("WRITE_SHORTFORM_COMMENT", IxmeRioShortformMessageWriteShortformComment(content))

    fun onBackPressed() = sendMessage("ON_BACK_PRESSED", "{}")

    /**
     * A null payload becomes an empty map, so the page receives {}.
     */
    override fun sendCommandMessage(command: String, payload: Map<String, Any?>?) =
        sendMessage(command, JSONObject(payload.orEmpty()).toString())
}
