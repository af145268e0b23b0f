/*
 * Hosts a WebView inside a ConstraintLayout and bridges calls from the loaded page to a Listener
 * supplied by the host. Building the view inflates its layout, finds the WebView and installs a
 * chrome client, a page client and a JavaScript interface, all from the init block. Bridge calls
 * mostly forward to the listener; setConfiguration instead parses a JSON payload on the UI thread
 * into campaign, brand, config, aspect ratio, replay mode and campaign info, then reports success
 * or failure. Callbacks that arrive before setListener are dropped. setLandingUrl starts loading,
 * and destroy tears the WebView down. Touches go to a gesture detector before the layout's own
 * handling.
 */
package cloud.ixmerio.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.webview.IxmeRioWebViewClient
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject

class IxmeRioPlayerPreviewWebView: ConstraintLayout {

    /**
     * Built on the first touch event by the initializer object, which is handed this view as well
     * as its context.
     */
    private val gestureDetector: GestureDetectorCompat by lazy(
        IxmeRioPlayerPreviewWebViewGestureDetectorInitializer(context, this)
    )
    /**
     * Inflated lazily, but webView reads it from setupWebView during init, so inflation happens
     * while the view is being constructed.
     */
    private val view: View by lazy(
        IxmeRioPlayerPreviewWebViewInflater(context, this)
    )
    private val webView: WebView by lazy {
        // The !! makes a layout without R.id.webView fail with a NullPointerException during
        // construction instead of returning null later.
        view.findViewById<WebView>(R.id.webView)!!
    }

    /**
     * Null until setListener is called or the field is assigned from inside the module. Every
     * forwarding call uses ?., so page events before then are dropped, and isMuted and isPlaying
     * report false.
     */
    internal var listener: Listener? = null
    /**
     * Starts true and is overwritten whenever the page calls setSwipeDown; it is stored here
     * before the listener is told.
     */
    internal var isSwipeDown = true
    /**
     * Together with videoDenominator this starts as 9:16 and changes only through
     * setVideoAspectRatio when a configuration payload carries a ratio.
     */
    private var videoNumerator = 9
    private var videoDenominator = 16

    /**
     * Rebuilt on each read from the two stored parts, e.g. 9 and 16 give "9:16".
     */
    val videoAspectRatio:String
    get() {
        return "$videoNumerator:$videoDenominator"
    }

    /**
     * All three constructors end in the same init block, so the WebView is wired up whichever one
     * the inflater or caller uses.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Runs after the property initializers, so the lazy delegates already exist when setupWebView
     * first reads webView.
     */
    init {
        setupWebView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector gets the event first; only when it does not consume it does
        // ConstraintLayout handle it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * Accepts only text that splits into exactly two parts on ":". "16:9" stores 16 and 9, while
     * "4:3:1" or "wide" leave both fields unchanged. A non-numeric first part returns before any
     * field changes. A non-numeric second part returns after the numerator is already stored. The
     * numbers are not range-checked, so "0:0" is kept as given.
     */
    private fun setVideoAspectRatio(ratio: String?) {
        // A null ratio changes nothing.
        ratio?.let {
            val list = ratio.split(":")
            if (list.size == 2) {
                videoNumerator = list[0].toIntOrNull() ?: return
                videoDenominator = list[1].toIntOrNull() ?: return
                debugIxmeRioLog("videoNumerator=$videoNumerator, videoDenominator=$videoDenominator")
            }
        }
    }

    private fun setupWebView() {
        webView.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onJsAlert(
                    view: WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult?
                ): Boolean {
                    // No dialog is shown: the alert is acknowledged at once, and returning true
                    // tells the WebView the alert was handled.
                    result?.confirm()
                    return true
                }

                override fun onJsConfirm(
                    view: WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult?
                ): Boolean {
                    // Confirm dialogs are answered as if the user pressed OK, so the page's
                    // confirm() call returns true without any prompt.
                    result?.confirm()
                    return true
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Forwards the WebView's 0–100 load progress unchanged.
                    listener?.onWebViewLoadingProgressChanged(newProgress)
                }
            }
            webViewClient = object : IxmeRioWebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after the base client's own handling, once the page reports it has
                    // finished loading.
                    listener?.onWebViewPageFinished()
                }
            }
            // The page reaches these callbacks through the JavaScript name "IxmeRioAppInterface".
            // Most of them simply forward to the current listener and do nothing when none is set.
            addJavascriptInterface(
                IxmeRioAppInterface(
                    webView,
                    object : IxmeRioAppInterfaceListener {
                        override fun getWebLogCallback(): (String) -> Unit =
                            IxmeRioPlayerPreviewWebViewWebLogCallback

                        // The page receives this fixed version string, not one read from build
                        // configuration.
                        override fun getLibraryVersionName(): String = "1.7.4"

                        override fun setPlaybackSpeed(rate: Float) {

                        }

                        override fun setVideoPosition(
                            x: Int,
                            y: Int,
                            width: Int,
                            height: Int,
                            centerCrop: Boolean
                        ) {

                        }

                        override fun setVideoMute(isMuted: Boolean) {
                            listener?.setVideoMute(isMuted)
                        }

                        override fun setIsPlayingVideo(isPlayingVideo: Boolean) {

                        }

                        override fun onConfigReceived(videoAspectRatio: String) {
                            listener?.onAspectRatio(videoAspectRatio)
                        }

                        override fun seekTo(value: Float) {
                            listener?.seekTo(value)
                        }

                        override fun setLiveStreamUrl(url: String?) {
                            listener?.setLiveStreamUrl(url)
                        }

                        override fun reloadVideo() {
                            listener?.reloadVideo()
                        }

                        override fun play() {
                            listener?.play()
                        }

                        override fun pause() {
                            listener?.pause()
                        }

                        override fun videoInitialized() {
                            listener?.videoInitialized()
                        }

                        override fun setScreenOrientation(orientation: String) {

                        }

                        // The == true turns a missing listener into false rather than null.
                        override fun isMuted(): Boolean {
                            return listener?.isMuted() == true
                        }

                        override fun isPlaying(): Boolean {
                            return listener?.isPlaying() == true
                        }

                        override fun setSwipeDown(isEnabled: Boolean) {
                            // The field is written before the listener is notified, so a listener
                            // that reads isSwipeDown sees the new value.
                            this@IxmeRioPlayerPreviewWebView.isSwipeDown = isEnabled
                            listener?.setSwipeDown(isEnabled)
                        }

                        override fun onChangedVideoExpanded(videoExpanded: Boolean) {

                        }

                        override fun onReceivedCommand(
                            context: Context,
                            command: String,
                            data: JSONObject
                        ) {
                            // For EVENT_LOG the data is first parsed into a log entry, which is
                            // logged and then dispatched as an event through the global handler.
                            // If parsing yields null, both steps are skipped. Every command,
                            // EVENT_LOG included, is then passed on to the handler.
                            if (command == "EVENT_LOG") {
                                IxmeRioLog.Data.fromJSONObject(data)?.let { log ->
                                    IxmeRio.handler?.log(log)
                                    IxmeRio.handler?.onEvent(context, log)
                                }
                            }
                            IxmeRio.handler?.onReceivedCommand(
                                context,
                                command,
                                data
                            )
                        }

                        override fun vibrate(type: String) {
                            listener?.onVibrate(type)
                        }

                        override fun setUserName(payload: String) {
                            listener?.setUserName(payload)
                        }

                        override fun posterImageDownload(url: String?) {
                            listener?.onPosterImage(url)
                        }

                        override fun onPIPClicked() {
                            listener?.onPIPClicked()
                        }

                        override fun willRedirectCampaign(ck: String) {
                            // An empty campaign key is ignored, which leaves IxmeRio.campaignKey
                            // unchanged and sends no notification.
                            if (ck.isNotEmpty()) {
                                // The global campaign key is set before the listener hears of the
                                // redirect.
                                IxmeRio.setCampaignKey(ck)
                                listener?.willRedirectCampaign(ck)
                            }
                        }

                        override fun setConfiguration(payload: String) {
                            // post moves the parsing and every listener callback below onto the
                            // view's UI thread, and the bridge call returns without waiting.
                            post {
                                try {
                                    // Payload text that is not valid JSON throws here and goes
                                    // straight to the catch, which reports
                                    // completeConfiguration(false) without calling any other
                                    // callback.
                                    val payloadObject = JSONObject(payload)
                                    // A Gson failure gives null instead of aborting. With null the
                                    // steps below make no campaign, brand or metadata calls,
                                    // report "9:16", call setMode(false), pass an empty campaign
                                    // info object and still report completeConfiguration(true).
                                    val internalCampaign = try {
                                        GsonBuilder()
                                            .serializeNulls()
                                            .create()
                                            .fromJson<IxmeRioPlayerCampaignInternal>(
                                                payloadObject.toString(),
                                                IxmeRioPlayerPreviewWebViewCampaignInternalTypeToken().type
                                            )
                                    } catch (e: Exception) {
                                        null
                                    }
                                    // configJson is decoded three times from the same JSON into
                                    // campaign, brand and config types, and each decode falls back
                                    // to null on its own. If configJson cannot be parsed here, the
                                    // JSONException skips all three and is handled by the outer
                                    // catch.
                                    internalCampaign?.configJson?.let { configJson ->
                                        val campaignObject = JSONObject(configJson)
                                        val campaign = try {
                                            GsonBuilder()
                                                .serializeNulls()
                                                .create()
                                                .fromJson<IxmeRioPlayerCampaign>(
                                                    campaignObject.toString(),
                                                    IxmeRioPlayerPreviewWebViewCampaignTypeToken().type
                                                )
                                        } catch (e: Exception) {
                                            null
                                        }
                                        // The campaign is passed even when decoding produced null.
                                        listener?.onCampaign(campaign)

                                        val brandObject = JSONObject(configJson)
                                        val brandData = try {
                                            GsonBuilder()
                                                .serializeNulls()
                                                .create()
                                                .fromJson<IxmeRioPlayerBrand>(
                                                    brandObject.toString(),
                                                    IxmeRioPlayerPreviewWebViewBrandTypeToken().type
                                                )
                                        } catch (e: Exception) {
                                            null
                                        }
                                        // As with the campaign, a null brand is still delivered.
                                        listener?.onBrand(brandData)

                                        val configObject = JSONObject(configJson)
                                        val configData = try {
                                            GsonBuilder()
                                                .serializeNulls()
                                                .create()
                                                .fromJson<IxmeRioPlayerCampaignConfig>(
                                                    configObject.toString(),
                                                    IxmeRioPlayerPreviewWebViewCampaignConfigTypeToken().type
                                                )
                                        } catch (e: Exception) {
                                            null
                                        }
                                        // Unlike the campaign and brand, the metadata callback is
                                        // skipped entirely when decoding failed.
                                        configData?.let { config ->
                                            listener?.onCampaignMetaData(config)
                                        }
                                    }

                                    // Falls back to the default 9:16 ratio when the campaign has none
                                    internalCampaign?.videoAspectRatio?.let { ratio ->
                                        setVideoAspectRatio(ratio)
                                        // Reports the stored fields, not the raw text. A payload
                                        // ratio of "wide" leaves them as they were and reports the
                                        // earlier value, for example "9:16".
                                        listener?.onAspectRatio(videoAspectRatio)
                                    } ?: run {
                                        listener?.onAspectRatio("9:16")
                                    }

                                    // A missing campaign or flag is treated as not replay.
                                    listener?.setMode(internalCampaign?.isReplay ?: false)

                                    // A missing campaignInfo map becomes an empty JSON object, so
                                    // the listener never receives null from this call.
                                    listener?.onCampaignInfo(JSONObject(internalCampaign?.campaignInfo ?: mapOf<String, Any>()))
                                    // Success is reported even when the internal campaign could
                                    // not be decoded, as long as no JSONException was thrown.
                                    listener?.completeConfiguration(true)
                                } catch (e: JSONException) {
                                    // Only JSONException is caught. Any callbacks that ran before
                                    // the throw have already been delivered when failure is
                                    // reported.
                                    errorIxmeRioLog(e)
                                    listener?.completeConfiguration(false)
                                }
                            }
                        }

                        override fun onSuccessCampaignJoin() {
                            // The join success is recorded globally on IxmeRio rather than sent
                            // to this view's listener.
                            IxmeRio.setSuccessCampaignJoin(true)
                        }

                        override fun error(error: IxmeRioCommonError) {
                            listener?.error(error)
                        }

                        override fun onClickShareButton(data: IxmeRioPlayerShareData) {
                            listener?.onClickShareButton(data)
                        }

                        override fun openDeeplink(scheme: Uri) {
                            // The Uri is converted to its string form, because the listener takes
                            // a String.
                            listener?.openDeeplink(scheme.toString())
                        }

                        override fun navigation(url: String?) {
                            listener?.navigation(url)
                        }
                        override fun playSound(alias: String, url: String) {
                            listener?.playSound(alias, url)
                        }

                        override fun stopSound(alias: String) {

                        }

                        override fun onChatClicked() {
                            listener?.onChatClicked()
                        }

                        override fun playVideoByWeb() {
                            listener?.playVideoByWeb()
                        }

                        override fun onCampaignStatusChanged(status: String) {
                            listener?.onCampaignStatusChanged(status)
                        }

                        override fun onChangedActivityType(activityType: String) {
                            listener?.onChangedActivityType(activityType)
                        }

                        override fun downloadCoupon(id: String?) {
                            listener?.downloadCoupon(id)
                        }

                        override fun close() {
                            listener?.close()
                        }

                        override fun customAction(json: JSONObject) {
                            listener?.customAction(json)
                        }

                        override fun written(result: Int) {
                            listener?.written(result)
                        }
                    }
                ), "IxmeRioAppInterface"
            )
        }
    }

    fun setLandingUrl(url:String?) {
        // A null URL returns without loading anything.
        webView.loadUrl(url ?: return)
    }

    fun destroy() {
        // Once destroyed, the WebView must not be used again; this method does not clear the
        // listener.
        webView.destroy()
    }

    /**
     * Implementers must supply the abstract callbacks: playback control, state queries, errors,
     * configuration results and load progress. The open ones default to doing nothing.
     */
    abstract class Listener {
        abstract fun close()
        abstract fun setLiveStreamUrl(url: String?)
        abstract fun videoInitialized()
        open fun reloadVideo() {}
        abstract fun play()
        abstract fun pause()
        abstract fun isPlaying():Boolean
        abstract fun isMuted():Boolean
        abstract fun error(errorObject: IxmeRioCommonError)
        abstract fun completeConfiguration(success: Boolean)
        abstract fun onPosterImage(imageUrl: String?)
        abstract fun onCampaign(campaign: IxmeRioPlayerCampaign?)
        abstract fun onBrand(brand: IxmeRioPlayerBrand?)
        abstract fun onAspectRatio(value: String)
        abstract fun playVideoByWeb()
        abstract fun onCampaignMetaData(jsonObject: IxmeRioPlayerCampaignConfig)
        abstract fun onWebViewLoadingProgressChanged(newProgress: Int)
        abstract fun onWebViewPageFinished()
        open fun onVibrate(type: String) {}
        open fun setUserName(payload: String?) {}
        open fun written(result: Int) {}
        open fun onPIPClicked(){}
        open fun setSwipeDown(isEnabled: Boolean) {}
        open fun willRedirectCampaign(campaignKey: String) {}
        open fun onClickShareButton(data: IxmeRioPlayerShareData) {}
        open fun openDeeplink(scheme: String) {}
        open fun navigation(url: String?) {}
        open fun playSound(alias: String, url: String) {}
        open fun onChatClicked() {}
        open fun onCampaignInfo(jsonObject: JSONObject?) {}
        open fun onCampaignStatusChanged(status: String?) {}
        open fun onChangedActivityType(activityType: String) {}
        open fun downloadCoupon(id: String?) {}
        open fun setMode(isReplay: Boolean) {}
        open fun customAction(json: JSONObject) {}
        open fun setIsPlayingVideo(isPlayingVideo: Boolean) {}
        open fun seekTo(value: Float) {}
        open fun setVideoMute(isMuted: Boolean) {}
    }

    /**
     * Replaces any earlier listener; callbacks that follow go only to the new one.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

}
