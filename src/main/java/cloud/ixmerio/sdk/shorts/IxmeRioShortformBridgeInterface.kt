/*
 * Receives shortform events from JavaScript in a WebView, turns them into typed LiveData
 * emissions, SDK calls and shared auth updates, and sends messages back to the page. JavaScript
 * calls onReceiveIxmerioShortsEvent on a WebView thread. The call is posted to the main thread
 * into receivedShortsData, and receivedShortsObserver parses the event name and payload and routes
 * them by name. Outgoing traffic goes through two companion-level holders that every instance
 * shares: requestWebMessage and sendMessage write to them, and each bridge's own observer forwards
 * the value to its WebView. Call observe or observeForever before events arrive; observeForever
 * needs a matching removeObserver.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonAuth
import cloud.ixmerio.sdk.common.extension.getPackageInfo
import cloud.ixmerio.sdk.common.utils.IxmeRioSingleLiveData
import cloud.ixmerio.sdk.common.utils.IxmeRioStaticLiveData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData
import cloud.ixmerio.sdk.shorts.extension.toMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Keep
class IxmeRioShortformBridgeInterface(private val webView:WebView, private val ixmeRioShortformWebView: IxmeRioShortformWebView?, ) {
    /**
     * Used as the isMuted value of the landing data when PLAY_SHORTFORM_DETAIL opens the detail
     * screen.
     */
    internal var currentMutedWhenStart = false
    /**
     * Holds the raw (event JSON, payload) pair from JavaScript and is written only through
     * setSafety, so its observer always runs on the main thread.
     */
    private val receivedShortsData = IxmeRioSingleLiveData<Pair<String,String?>>()
    /**
     * Emitted when ON_SHORTFORM_CLIENT_INITIALIZED parses, before the shared auth is merged.
     */
    val clientInitializedLiveData = IxmeRioSingleLiveData<IxmeRioShortformInitializedData>()
    val shortsInitializedLiveData = IxmeRioSingleLiveData<IxmeRioShortformMetaData>()
    val shortsRemovedLiveData = IxmeRioSingleLiveData<IxmeRioShortformMetaData>()
    val shortsPauseLiveData = IxmeRioSingleLiveData<IxmeRioShortformReceiveSetVideoPause>()
    val shortsMuteLiveData = IxmeRioSingleLiveData<IxmeRioShortformReceiveSetVideoMute>()
    val shortsSeekToLiveData = IxmeRioSingleLiveData<IxmeRioShortformReceiveSetVideoSeekTime>()
    val enableSwipeDownLiveData = IxmeRioSingleLiveData<Boolean>()
    val showCommentInputLiveData = IxmeRioSingleLiveData<Boolean>()
    val writeCommentLiveData = IxmeRioSingleLiveData<Boolean>()
    val focusCommentInputLiveData = IxmeRioSingleLiveData<Boolean>()
    /**
     * Emitted only when an observer exists and both the shorts identifier and the product parsed
     * as non-null.
     */
    val productDataLiveData = IxmeRioSingleLiveData<Pair<IxmeRioShortformIdentifier, IxmeRioShortformProductData>>()
    /**
     * The String half is the banner scheme and is emitted only when it is not blank.
     */
    val bannerDataLiveData = IxmeRioSingleLiveData<Pair<IxmeRioShortformIdentifier,String >>()
    /**
     * Receives every event whose metadata type is not INTERNAL_MESSAGE, in addition to any
     * handling by name below.
     */
    val onEventLiveData = IxmeRioSingleLiveData<IxmeRioShortformOnEventData>()
    /**
     * Each share LiveData pairs the hosting activity with its data, so an observer gets a Context
     * along with the values.
     */
    val shareDataLiveData = IxmeRioSingleLiveData<Pair<Context,IxmeRioShortformShareData>>()
    val shareUrlLiveData = IxmeRioSingleLiveData<Pair<Context,String>>()


    /**
     * Forwards each name and JSON pair written by sendMessage to this instance's WebView; null
     * values are ignored.
     */
    private val sendingShortsObserver = Observer<Pair<String,String>> { pair ->
        pair ?: return@Observer
        val (messageName,messagePayload) = pair
        webView.sendMessage(messageName, messagePayload)
    }

    private val requestWebShortsObserver = Observer<String> {
        it ?: return@Observer
        // Answers a requested message name with a preview request that carries the page URL the
        // WebView is showing at that moment.
        webView.sendMessage(it, IxmeRioShortformMessageRequestShortformPreview(webView.url).toJson())
    }

    // Posts the value on the main thread
    private fun <T> setSafety(liveData:MutableLiveData<T>,data:T){
        // WebView runs JavascriptInterface methods on a background thread, and setValue is only
        // allowed on the main thread, so the write is posted to the main looper.
        Handler(Looper.getMainLooper()).post { liveData.setValue(data) }
    }

    /**
     * Dispatches one JavaScript event. It needs the WebView's context to be an Activity; otherwise
     * the event is dropped completely, including the onEvent forwarding.
     */
    private val receivedShortsObserver = Observer<Pair<String,String?>> { pair ->
        pair ?: return@Observer
        val (eventName,eventPayload) = pair
        val activity = (webView.context as? Activity) ?: return@Observer
        // The event name is itself a JSON object with a string "name" and an object "metadata"
        // that holds a "type" key; if any of these is missing, a JSONException is thrown here,
        // inside the observer.
        val json = JSONObject(eventName)
        val name = json.getString("name")
        val metaData = json.getJSONObject("metadata")
        // The type is compared with equals, so only the exact string value INTERNAL_MESSAGE marks
        // an event as internal.
        val isInternalType = metaData.get("type") == INTERNAL_MESSAGE
        if(isInternalType.not()){
            // The payload map is built only when someone observes, so an event with no observer
            // does no conversion work.
            if(onEventLiveData.hasObservers()){
                val payload = eventPayload.toMap()
                onEventLiveData.setValue(
                    IxmeRioShortformOnEventData(
                        activity = activity,
                        webView = ixmeRioShortformWebView,
                        command = name,
                        payload = payload
                    )
                )
            }
        }
        // Each branch that parses a payload treats a null payload or a Gson failure as null and
        // then does nothing. Names that are not listed here only reach onEventLiveData.
        when(name){
            "PLAY_SHORTFORM_DETAIL" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformMetaDataList>(eventPayload, object : TypeToken<IxmeRioShortformMetaDataList>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        // Opens the detail screen with a new session id. If shortsCollection is
                        // null the copy is skipped and the collection stays null; the query fields
                        // come from collectionQuery and are null when it is absent.
                        IxmeRioShortform.play(
                            context = activity,
                            landingData = IxmeRioShortformLandingData(
                                shortsCollection = result.shortsCollection?.copy(
                                    _shortsList = result.shortsList?.let{ list ->
                                        val resultMap: ArrayList<Map<String, Any>> = arrayListOf()
                                        // Each item is serialized with Gson and read back as
                                        // Map<String, Any>, and an item that fails is skipped.
                                        // Gson reads untyped JSON numbers as Double, so an id of 7
                                        // comes back as 7.0.
                                        list.forEach { data ->
                                            val json = Gson().toJson(data)
                                            val mapData = try {
                                                GsonBuilder()
                                                    .serializeNulls()
                                                    .create()
                                                    .fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {}.type)
                                            } catch (e: Exception) {
                                                null
                                            }
                                            mapData?.let { resultMap.add(it) }
                                        }
                                        return@let resultMap
                                    }
                                ),
                                shorts = result.shorts,
                                shortsCollectionId = result.collectionQuery?.shortsCollectionId,
                                tags = result.collectionQuery?.tags,
                                tagSearchOperator = result.collectionQuery?.tagSearchOperator,
                                brands = result.collectionQuery?.brands,
                                skus = result.collectionQuery?.skus,
                                sessionId = IxmeRioCommon.makeIxmerioSeesionId(),
                                isMuted = currentMutedWhenStart
                            ),
                            handler = IxmeRioShortform.handler,
                            isEnterPreview = false,
                        )
                    }
                }
            }
            "SET_VIDEO_PAUSE" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformReceiveSetVideoPause>(eventPayload, object : TypeToken<IxmeRioShortformReceiveSetVideoPause>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        // The pause, mute, initialized, removed and seek branches all work the
                        // same way: they parse the payload into one type and emit it unchanged.
                        shortsPauseLiveData.setValue(result)
                    }
                }
            }
            "SET_VIDEO_MUTE" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformReceiveSetVideoMute>(eventPayload, object : TypeToken<IxmeRioShortformReceiveSetVideoMute>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        shortsMuteLiveData.setValue(result)
                    }
                }
            }
            "ON_SHORTFORM_DETAIL_INITIALIZED" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformMetaData>(eventPayload, object : TypeToken<IxmeRioShortformMetaData>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        shortsInitializedLiveData.setValue(result)
                    }
                }
            }
            "ON_SHORTFORM_DETAIL_REMOVED" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformMetaData>(eventPayload, object : TypeToken<IxmeRioShortformMetaData>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        shortsRemovedLiveData.setValue(result)
                    }
                }
            }
            "CLOSE_SHORTFORM_DETAIL" -> {
                // Finishes the activity that hosts the WebView, so the detail screen closes.
                activity.finish()
            }
            "SET_VIDEO_SEEK_TIME" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformReceiveSetVideoSeekTime>(eventPayload, object : TypeToken<IxmeRioShortformReceiveSetVideoSeekTime>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        shortsSeekToLiveData.setValue(result)
                    }
                }
            }
            "ON_SHORTFORM_CLIENT_INITIALIZED" -> {
                // A null payload and a payload that fails to parse both leave result null, which
                // skips everything below.
                val result = eventPayload?.let { payload ->
                    try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformInitializedData>(payload, object : TypeToken<IxmeRioShortformInitializedData>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                }
                result?.let {
                    clientInitializedLiveData.setValue(it)
                }
                result?.let {
                    val auth = IxmeRioCommon.auth
                    // A non-null shared auth keeps its own accessKey and takes the web's key only
                    // if its own is null. A null auth stays null, so the page cannot create one.
                    IxmeRioCommon.auth = if(auth != null){
                        val ak = auth.accessKey ?: result.accessKey
                        auth.copy(accessKey = ak)
                    } else {
                        null
                    }
                    // The SDK's own auth is pushed to the web unless only the web has a user JWT
                    if(IxmeRioCommon.authToken.isNullOrEmpty().not() || result.userJWT.isNullOrEmpty()){
                        // Sending returns from the observer, so the merge below is skipped. For
                        // example, an SDK token "t1" with web JWT "w1" sends t1 and keeps w1 out
                        // of the shared auth.
                        sendMessage(
                            IxmeRioShortformCustomerSendingMessage.ON_CHANGED_USER_AUTH_SDK,
                            IxmeRioShortformMessageOnChangedUserAuthSdk(
                                IxmeRioCommon.authToken,
                                IxmeRioCommon.guestUid,
                                IxmeRioCommon.utmSource,
                                IxmeRioCommon.utmMedium,
                                IxmeRioCommon.utmCampaign,
                                IxmeRioCommon.utmContent
                            )
                        )
                        return@Observer
                    }
                }
                if(result != null){
                    // Runs only when the SDK token is empty and the web supplied a JWT. Each field
                    // is filled from the web only where the shared auth has none, and a null auth
                    // stays null.
                    IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(
                        userJWT = IxmeRioCommon.auth?.userJWT ?: result.userJWT,
                        guestUid = IxmeRioCommon.auth?.guestUid ?: result.guestUid,
                        utmSource = IxmeRioCommon.auth?.utmSource ?: result.utmSource,
                        utmMedium = IxmeRioCommon.auth?.utmMedium ?: result.utmMedium,
                        utmCampaign = IxmeRioCommon.auth?.utmCampaign ?: result.utmCampaign,
                        utmContent = IxmeRioCommon.auth?.utmContent ?: result.utmContent,
                    )
                }

            }
            "ON_FOCUS_COMMENT_INPUT" -> {
            }
            "SHOW_COMMENT_NATIVE_INPUT" -> {
            }
            "ON_COMPLETE_SENDING_SHORTFORM_COMMENT" -> {
            }
            "HIDE_SHORTFORM_PREVIEW" -> {
                // Hiding goes through the preview's companion-level hidePopup and does not use
                // this bridge's WebView.
                IxmeRioShortformPreview.hidePopup()
            }
            "ENABLE_SWIPE_DOWN" -> {
                // A single LiveData carries both directions: true for ENABLE_SWIPE_DOWN and false
                // for DISABLE_SWIPE_DOWN.
                enableSwipeDownLiveData.setValue(true)
            }
            "DISABLE_SWIPE_DOWN" -> {
                enableSwipeDownLiveData.setValue(false)
            }
            "REQUEST_CLIENT_VERSION" -> {
                val activity = webView.context as? Activity
                activity?.let {
                    // The value named packageName is the app's versionName. It is sent with a
                    // fixed string literal as the second field.
                    val packageName = it.getPackageInfo().versionName
                    webView.sendMessage("SEND_CLIENT_VERSION", IxmeRioShortformMessageSendClientVersion(packageName,"1.7.4").toJson())
                }
            }
            "SHOW_SHORTFORM_PREVIEW" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformRelatedDataList>(eventPayload, object : TypeToken<IxmeRioShortformRelatedDataList>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        // Without a shared accessKey the observer returns and no preview is shown.
                        val ak = IxmeRioCommon.accessKey ?: return@Observer
                        // The related query and its referrer are set on the data after
                        // construction, so a null relatedQuery leaves both null.
                        IxmeRioShortform.showPreview(IxmeRioShortformPreviewInternalData(activity, ak, result.shortsList).also { data ->
                            data.relatedData = result.relatedQuery
                            data.referrer = result.relatedQuery?.referrer
                        })
                    }
                }
            }
            "ON_CLICK_PRODUCT_ITEM" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformProductWrappingData>(eventPayload, object : TypeToken<IxmeRioShortformProductWrappingData>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        if(productDataLiveData.hasObservers()){
                            val identifier = result.shorts
                            val data = result.product
                            // The elvis returns run while the Pair arguments are evaluated, so a
                            // missing identifier or product ends the observer without emitting
                            // anything.
                            productDataLiveData.setValue(Pair(identifier ?: return@Observer, data ?: return@Observer))
                        }
                    }
                }
            }
            "ON_CLICK_PRODUCT_BANNER" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformBannerWrappingData>(eventPayload, object : TypeToken<IxmeRioShortformBannerWrappingData>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        // A null or blank scheme is never emitted, even when observers exist.
                        if(bannerDataLiveData.hasObservers() && result.scheme.isNullOrBlank().not()){
                            val identifier = result.shorts
                            val data = result.scheme
                            bannerDataLiveData.setValue(Pair(identifier ?: return@Observer, data))
                        }
                    }
                }
            }
            "ON_CLICK_SHARE_BUTTON" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformShareWrappingData>(eventPayload, object : TypeToken<IxmeRioShortformShareWrappingData>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    result?.let { data ->
                        val card = data.shorts?.cards?.firstOrNull()
                        if(shareDataLiveData.hasObservers()){
                            shareDataLiveData.setValue(
                                Pair(
                                    activity,
                                    IxmeRioShortformShareData(
                                        shortsId = data.shorts?.shortsId,
                                        srn = data.shorts?.srn,
                                        title = data.shorts?.shortsDetail?.title,
                                        description = data.shorts?.shortsDetail?.description,
                                        thumbnail = when{
                                            card?.isNormal == true -> card.toNormal()?.let { it.poster }
                                            card?.isYoutube == true -> card.toYoutube()?.let { it.externalVideoThumbnail }
                                            else -> null
                                        }
                                    )
                                )
                            )
                        }
                        // The URL is emitted separately from the share data, so one share click
                        // can reach both LiveData observers, or only the one that exists.
                        data.url?.let { url ->
                            if(shareUrlLiveData.hasObservers()){
                                shareUrlLiveData.setValue(Pair<Context,String>(activity,url))
                            }
                        }
                    }
                }

            }
            "ON_CHANGED_USER_AUTH_WEB" -> {
                if(eventPayload != null){
                    val result = try {
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson<IxmeRioShortformMessageOnChangedUserAuthSdk>(eventPayload, object : TypeToken<IxmeRioShortformMessageOnChangedUserAuthSdk>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        // Only non-empty values from the web overwrite fields. For example, a web
                        // guestUid of "" keeps the old guestUid while a userJWT of "j2" replaces
                        // the old one. A null shared auth stays null.
                        IxmeRioCommon.auth = IxmeRioCommon.auth?.let{ old ->
                            var new = old
                            if(result.userJWT.isNullOrEmpty().not()){
                                new = new.copy(
                                    userJWT = result.userJWT
                                )
                            }
                            if(result.guestUid.isNullOrEmpty().not()){
                                new = new.copy(
                                    guestUid = result.guestUid
                                )
                            }
                            if(result.utmSource.isNullOrEmpty().not()){
                                new = new.copy(
                                    utmSource = result.utmSource
                                )
                            }
                            if(result.utmMedium.isNullOrEmpty().not()){
                                new = new.copy(
                                    utmMedium = result.utmMedium
                                )
                            }
                            if(result.utmCampaign.isNullOrEmpty().not()){
                                new = new.copy(
                                    utmCampaign = result.utmCampaign
                                )
                            }
                            if(result.utmContent.isNullOrEmpty().not()){
                                new = new.copy(
                                    utmContent = result.utmContent
                                )
                            }
                            new
                        }
                    }
                }
            }
            "CLOSE" -> {
                // CLOSE finishes the host activity the same way CLOSE_SHORTFORM_DETAIL does.
                activity.finish()
            }
        }
    }

    /**
     * Registers all three observers against the activity's lifecycle. An activity that is not a
     * ComponentActivity gets no observers, so this bridge neither sends nor receives.
     */
    fun observe(activity: Activity) {
        (activity as? ComponentActivity)?.let {
            sendingShortsData.observeForBridge(it, sendingShortsObserver)
            requestWebShortsData.observeForBridge(it, requestWebShortsObserver)
            receivedShortsData.observeForBridge(it, receivedShortsObserver)
        }
    }

    /**
     * Registers without a lifecycle owner, so the observers stay active until removeObserver is
     * called.
     */
    fun observeForever() {
        sendingShortsData.observeForever(sendingShortsObserver)
        requestWebShortsData.observeForever(requestWebShortsObserver)
        receivedShortsData.observeForever(receivedShortsObserver)
    }

    /**
     * Entry point for the page's JavaScript. The payload may be null, and every branch that parses
     * it checks for that.
     */
    @JavascriptInterface
    fun onReceiveIxmerioShortsEvent(ixmerioEvent: String, payload: String?) {
        // Only the raw strings are queued here; all parsing happens later in the observer on the
        // main thread.
        setSafety(receivedShortsData, Pair(ixmerioEvent, payload))
    }

    /**
     * Removes this instance's three observers. The shared companion holders keep any other
     * bridges' observers.
     */
    fun removeObserver() {
        sendingShortsData.removeObserver(sendingShortsObserver)
        requestWebShortsData.removeObserver(requestWebShortsObserver)
        receivedShortsData.removeObserver(receivedShortsObserver)
    }

    companion object {
        /**
         * These companion holders are shared by every bridge instance. Each instance registers its
         * own observers on them, so one send can reach the WebView of every registered bridge.
         */
        private val sendingShortsData = IxmeRioStaticLiveData<Pair<String,String>>()
        private val requestWebShortsData = IxmeRioStaticLiveData<String>()
        /**
         * Compared against the event's metadata type to keep internal messages away from
         * onEventLiveData.
         */
        private val INTERNAL_MESSAGE = "INTERNAL_MESSAGE"
        private val ACTION_CONTROL = "ACTION_CONTROL"


        internal fun requestWebMessage(message: IxmeRioShortformCustomerSendingMessage) {
            // Only the message name is stored; requestWebShortsObserver builds the preview-request
            // payload from its own WebView when it forwards the name.
            requestWebShortsData.value = message.name
        }

        internal fun sendMessage(
            message: IxmeRioShortformCustomerSendingMessage,
            payload: IxmeRioShortformBaseMessage
        ) {
            // The payload is serialized to JSON here, at send time, so later changes to the
            // payload object are not sent.
            sendingShortsData.value = Pair(message.name,payload.toJson())
        }
    }
}
