/*
 * Bridges the player screen, the embedded web UI and the video player. Calls from the web arrive
 * through the IxmeRioAppInterfaceListener overrides and become player or screen actions on
 * listener. Player callbacks for state, time and errors are pushed back to webView.
 * setConfiguration has to run first: it stores the replay mode, aspect ratio and buffering
 * settings that setLiveStreamUrl and playVideoByWeb later pass to initializePlayer, and it ends by
 * calling initializeWeb. Playback requests, audio focus, phone calls and headset events all go
 * through playWithPrepare, gainAudioFocus or lossAudioFocus, which share playerState,
 * _liveStreamUrl, _isReplayMode and currentPlaySec.
 */
package cloud.ixmerio.sdk

import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.utils.IxmeRioBaseViewModel
import cloud.ixmerio.sdk.common.utils.IxmeRioNetworkChecker
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.IxmeRioPlayerService
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerCampaignEventTraceInfo
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse
import cloud.ixmerio.sdk.ui.IxmeRioPlayerWebView
import cloud.ixmerio.sdk.utils.IxmeRioSoundManager
import com.google.gson.GsonBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds no player object of its own; every playback, orientation and view change goes through
 * listener. Web UI updates go through webView, and the single network call goes through
 * playerService.
 */
internal class IxmeRioPlayerViewModel(private val activity : ComponentActivity, private val listener: IxmeRioPlayerViewModelListener, private val webView : IxmeRioPlayerWebView, private val playerService: IxmeRioPlayerService) : IxmeRioBaseViewModel(activity.lifecycle), IxmeRioAppInterfaceListener {

    /**
     * Set only by onPIPModeChanged. It is reported with each changedPlayerStatus call so the host
     * can tell whether a lifecycle change happened in picture-in-picture.
     */
    private var isPipMode = false
    /**
     * Becomes true at the very start of setConfiguration, before any parsing, so it stays true
     * even when the payload later fails to parse.
     */
    private var _isInitConfiguration = false

    /**
     * Null until setConfiguration reads isReplay. The checks use == true or == false, so an
     * unknown mode takes neither the replay nor the live branch in callStateOffHook,
     * gainAudioFocus, lossAudioFocus and reloadBtn handling, and onStart does nothing at all.
     */
    private var _isReplayMode : Boolean? = null
    /**
     * Marks a pause made by the web or by a replay reaching its end. onStart pauses again after
     * re-preparing, so a replay the viewer stopped stays stopped when the app returns;
     * playVideoByWeb clears it.
     */
    private var isReplaySelfPause = false
    /**
     * Read from sdkClientSettings.isReplayCached. Only when it is true is the replay flag passed
     * to initializePlayer as isReplay; otherwise isReplay is always false.
     */
    private var _isReplayCached = false

    @Keep
    data class CustomActionData(val id : String?, val type : String?, val payload : Map<String, Any?>?)

    /**
     * Passed as the second argument of every initializePlayer call and exposed through
     * handleAudioFocus; nothing in this class assigns it.
     */
    private var _handleAudioFocus = false
    /**
     * Null or empty means there is no stream, and then playWithPrepare, onPlayerError and
     * retryVideoPlay do nothing. setLiveStreamUrl stores "" rather than null when the web clears a
     * URL.
     */
    private var _liveStreamUrl : String? = null

    /**
     * Filled from a "W:H" string by setVideoAspectRatio. Both values must be set for
     * isLandscapeVideo to return true.
     */
    private var videoNumerator : Int? = null
    private var videoDenominator : Int? = null

    var isVideoInitialized = false
    /**
     * Looked up lazily on the first vibration. The as? cast yields null when the service is
     * missing, and the ?. calls in vibrateTask then skip vibrating.
     */
    private val vibratorService: Vibrator? by lazy { activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator }
    private val ixmeRioSound = IxmeRioSoundManager(activity)

    /**
     * Mirrors the last state seen in onPlaybackStateChanged. It is used to skip loading the same
     * URL twice, to rewind an ended stream and to decide whether playVideoByWeb can simply resume.
     */
    private var playerState = IxmeRioExoPlayer.State.STATE_IDLE
    private val _campaignMetaDataLiveData = MutableLiveData<IxmeRioPlayerLiveResponse>()

    /**
     * Adaptive-quality defaults. setConfiguration overrides them from sdkClientSettings, using
     * these same numbers as per-key fallbacks. They only take effect when initializePlayer runs
     * afterwards; a player that already exists keeps the values it was created with.
     */
    private var _minDurationForQualityIncreaseMs : Int = 2000
    private var _maxDurationForQualityDecreaseMs : Int = 25_000
    private var _minDurationToRetainAfterDiscardMs : Int = 12_000
    private var _bandwidthFraction : Float= 0.55f
    private var _bufferedFractionToLiveEdgeForQualityIncrease : Float= 0.375f
    /**
     * Buffer defaults in milliseconds. When the edge type contains LLHLS, setConfiguration reads
     * the ...ForLLHLS keys instead of the plain ones.
     */
    private var _minBufferMs : Int = 2_000
    private var _maxBufferMs : Int = 6_000
    private var _bufferForPlaybackMs : Int = 2_000
    private var _bufferForPlaybackAfterRebufferMs : Int = 1_000


    /**
     * Starts empty and holds the last status passed to onCampaignStatusChanged.
     */
    var campaignStatus: String = ""
        private set

    val isReplayMode : Boolean?
        get() = _isReplayMode
    val isInitConfiguration
        get() = _isInitConfiguration
    /**
     * setConfiguration fills campaignId and liveStreamEdgeType, and onChangedActivityType fills
     * activityType. sendEventTrace copies all three into every trace request.
     */
    var campaignConfig = IxmeRioPlayerCampaignEvent()

    /**
     * Toggled by the web through setSwipeDown and read through isSwipeDown.
     */
    private var swipeDownEnabled = true
    /**
     * Forwards every lifecycle event of the owner registered in setLifecycleObserver to the web
     * UI.
     */
    private val observer = LifecycleEventObserver { _, event ->
        webView.sendLifecycleState(event)
    }
    /**
     * The picture-in-picture ratio defaults to 9:16, which gives ratio 0.5625 and pipAspectRatio
     * "9:16". setRatio replaces both parts.
     */
    private var pipNumerator = 9
    private var pipDenominator = 16
    /**
     * The message is appended after ">>" only when it is non-empty; for example log("destroy()",
     * "x") gives "Presenter::destroy() >> x".
     */
    private fun log(func: String = "", message: String = "") {
        debugIxmeRioLog("Presenter::$func ${if (message.isNotEmpty()) ">> $message" else ""}")
    }


    /**
     * Loads the current URL into the player and starts it. It is called from setLiveStreamUrl,
     * onStart, retryVideoPlay, reloadVideo and playVideoByWeb, and relies on _isReplayMode to pick
     * the live or replay path.
     */
    private fun playWithPrepare() { // CALL :: _isReplayMode 가 설정된 이후..
        log("playWithPrepare()")
        if(isLiveStreamUrlEmpty()) {
            debugIxmeRioLog("Empty liveStreamUrl. return ~")
            return
        }
        listener.prepareVideo(_liveStreamUrl)
        // A player left in STATE_ENDED is rewound to 0 before playing, so playback does not start
        // from the end position.
        if(playerState == IxmeRioExoPlayer.State.STATE_ENDED) {
            listener.seekTo(0)
        }
        // Live or unknown mode hides the reload button and plays. Replay resumes from
        // currentPlaySec; for example, 12.5 seconds becomes seekTo(12500).
        if(_isReplayMode != true) {
            webView.reloadBtn(false)
            listener.playVideo()
        } else {
            listener.playVideo()
            debugIxmeRioLog("replay video current position : ${currentPlaySec}sec")
            listener.seekTo((currentPlaySec * 1000).toLong())
        }
        // Re-applies the current mute state after each prepare. When the state is unmuted,
        // setVideoMute also calls gainAudio.
        setVideoMute(isMuted())
    }
    /**
     * Sends the insets and the rotation to the web as SET_SAFE_AREA_MARGIN through the map
     * overload of sendCommandMessage.
     */
    fun setSafeAreaMargin(left : Int, top : Int, right : Int, bottom : Int, rotation : Int) {
        JSONObject().apply {
            put("left", left)
            put("top", top)
            put("right", right)
            put("bottom", bottom)
            put("orientation", rotation)
        }
        sendCommandMessage("SET_SAFE_AREA_MARGIN", mapOf("left" to left, "top" to top, "right" to right, "bottom" to bottom, "orientation" to rotation))
    }
    fun setChatListMarginBottom(height : Int) {
        webView.setChatListMarginBottom(height)
    }
    /**
     * The payload must be text for a JSON object. A null payload sends nothing, and malformed text
     * throws inside the try, so the error is logged and nothing is sent.
     */
    fun sendCommandMessage(command : String? , payload : String?) {
        try {
            payload?.let { payload ->
                val jsonTmp = JSONObject().apply {
                    put("command", command)
                    put("payload", JSONObject(payload))
                }
                webView.sendCommandMessage(jsonTmp.toString())
            }
        }catch (e : Exception) {
            errorIxmeRioLog(e)
        }
    }

    /**
     * The map values are wrapped by JSONObject(Map), and the JSONObject itself is handed to
     * webView instead of its string form.
     */
    fun sendCommandMessage(command: String?,  payload : Map<String, Any?>) {
        try {
            val root = JSONObject().apply {
                put("command",command)
                put("payload", JSONObject(payload))
            }
            webView.sendCommandMessage(root)
        }catch (e:Exception) {
            errorIxmeRioLog(e)
        }
    }
    /**
     * For example, "16:9" sets the numerator to 16 and the denominator to 9. A string without
     * exactly two parts is ignored. If the first part is not a number, neither value changes. If
     * only the second part fails, the numerator is updated and the denominator keeps its old
     * value.
     */
    private fun setVideoAspectRatio(videoAspectRatio : String?) {
        videoAspectRatio?.let{
            val split = it.split(":")

            if(split.count() == 2) {
                videoNumerator = split[0].toIntOrNull() ?: return
                videoDenominator = split[1].toIntOrNull() ?: return
                debugIxmeRioLog("videoNumerator=$videoNumerator, videoDenominator=$videoDenominator")
            }
        }
    }
    /**
     * Applies the campaign setup sent by the web. The steps run in this order: reset the player
     * properties, parse the campaign, set the orientation, parse the config, read
     * sdkClientSettings, notify the host and finally call initializeWeb. An exception escaping any
     * step is logged, and the remaining steps, including initializeWeb, are skipped.
     */
    override fun setConfiguration(payload :String) {
        _isInitConfiguration = true
        // Resets the stored replay position so that a new campaign does not resume at the previous
        // one's time.
        currentPlaySec = 0f
        try {
            listener.resetInternalProperty()

            val json = JSONObject(payload)

            // A Gson failure gives null instead of aborting. Every parsed field then reads as
            // null, which leads to fixed portrait and empty campaign info.
            val parsed = try {
                GsonBuilder().serializeNulls().create().fromJson<IxmeRioPlayerCampaignInternal>(json.toString(), IxmeRioPlayerViewModelCampaignInternalTypeToken().type)
            } catch (e: Exception) {
                null
            }
            val chatInputPlaceholderText = parsed?.chatInputPlaceholderText
            val chatInputSendText = parsed?.chatInputSendText
            val chatInputMaxLength = parsed?.chatInputMaxLength
            val campaignInfo = parsed?.campaignInfo
            _isReplayMode = parsed?.isReplay
            // Orientation follows isLandscapeVideo. "16:9" gives landscape with the status and
            // navigation bar options reset, while "9:16" or a missing ratio gives fixed portrait
            // with those options set.
            parsed?.videoAspectRatio?.also{ videoAspectRatio ->
                setVideoAspectRatio(videoAspectRatio)
                // isLandscapeVideo reads the stored numerator and denominator, so a string that
                // fails to parse leaves the decision to the values from an earlier call.
                if(isLandscapeVideo()) {
                    listener.setLandscapeMode()
                    listener.resetStatusBarOption()
                    listener.resetNavigationBarOption()
                    listener.setAspectRatio(videoAspectRatio, true)
                } else {
                    listener.setFixedPortrait()
                    listener.setStatusBarOption()
                    listener.setNavigationBarOption()
                    listener.setAspectRatio(videoAspectRatio, false)
                }
            } ?: run {
                listener.setFixedPortrait()
                listener.setStatusBarOption()
                listener.setNavigationBarOption()
            }
            // configJson is encoded back to JSON and parsed again as IxmeRioPlayerCampaignConfig.
            // When it is absent, an empty object is parsed and every config field becomes null.
            val configJson = JSONObject(parsed?.configJson ?: emptyMap<String, Any?>())
            val parsedConfig = try {
                GsonBuilder().serializeNulls().create().fromJson<IxmeRioPlayerCampaignConfig>(configJson.toString(), IxmeRioPlayerViewModelCampaignConfigTypeToken().type)
            } catch (e: Exception) {
                null
            }
            campaignConfig.campaignId = parsedConfig?.campaignId
            campaignConfig.liveStreamEdgeType = parsedConfig?.liveStreamEdgeType

            // A case-insensitive substring test, so "llhls" or "LLHLS_EDGE" selects the LLHLS
            // buffer keys. A null edge type gives false.
            val useLLHLS = parsedConfig?.liveStreamEdgeType?.uppercase()?.contains("LLHLS") == true

            // sdkClientSettings is optional. When it is absent, every tuning field keeps its
            // current value, which may come from an earlier configuration because nothing is reset
            // here.
            val playerParms = try { json.getJSONObject("sdkClientSettings") } catch (e: Throwable) { null }
            playerParms?.let{
                // Each key is read in its own try, so a missing or mistyped key falls back to its
                // default without affecting the other keys.
                _isReplayCached = try { it.getBoolean("isReplayCached") } catch (e : Throwable) { false }
                _minDurationForQualityIncreaseMs = try { it.getInt("minDurationForQualityIncreaseMs") } catch (e : Throwable) { 2000 }
                _maxDurationForQualityDecreaseMs = try { it.getInt("maxDurationForQualityDecreaseMs") } catch (e : Throwable) { 25000 }
                _minDurationToRetainAfterDiscardMs = try { it.getInt("minDurationToRetainAfterDiscardMs") } catch (e : Throwable) { 12000 }
                // The JSON numbers are read as Double and narrowed to Float, so 0.55 becomes
                // 0.55f.
                _bandwidthFraction = try { it.getDouble("bandwidthFraction") } catch (e : Throwable) { 0.55}.toFloat()
                _bufferedFractionToLiveEdgeForQualityIncrease = try { it.getDouble("bufferedFractionToLiveEdgeForQualityIncrease") } catch (e : Throwable) { 0.375 }.toFloat()
                if (useLLHLS) {
                    _minBufferMs = try { it.getInt("minBufferMsForLLHLS") } catch (e : Throwable) { 2000 }
                    _maxBufferMs = try { it.getInt("maxBufferMsForLLHLS") } catch (e : Throwable) { 6000 }
                    _bufferForPlaybackMs = try { it.getInt("bufferForPlaybackMsForLLHLS") } catch (e : Throwable) { 2000 }
                    _bufferForPlaybackAfterRebufferMs = try { it.getInt("bufferForPlaybackAfterRebufferMsForLLHLS") } catch (e : Throwable) { 1000 }
                } else {
                    _minBufferMs = try { it.getInt("minBufferMs") } catch (e : Throwable) { 2000 }
                    _maxBufferMs = try { it.getInt("maxBufferMs") } catch (e : Throwable) { 6000 }
                    _bufferForPlaybackMs = try { it.getInt("bufferForPlaybackMs") } catch (e : Throwable) { 2000 }
                    _bufferForPlaybackAfterRebufferMs = try { it.getInt("bufferForPlaybackAfterRebufferMs") } catch (e : Throwable) { 1000 }
                }
            }
            // The host handler receives campaignInfo as a JSONObject, which is empty when the
            // field is absent. With no handler set, the callback is skipped but the log line is
            // still written.
            IxmeRio.handler?.onCampaignInfo(JSONObject(campaignInfo ?: emptyMap<String, Any?>()))
            IxmeRio.logInternal("IxmeRioLogType.CALLBACK", "onCampaignInfo=" + campaignInfo)
            listener.setChatInputViewInfo(chatInputPlaceholderText, chatInputSendText, chatInputMaxLength)


            listener.checkAccessibility()
            listener.sendSafeAreaOnRotationChanged()

            listener.initializeWeb()
        }catch (e : Exception) {
            errorIxmeRioLog(e)
        }

    }


    private var callStateIdle = false

    /**
     * The type picks the amplitude for a single 15 ms waveform segment: MEDIUM 110, HEAVY 250,
     * LIGHT 70 and anything else 30. The waveform does not repeat because the repeat index is -1.
     */
    private fun vibrateTask(type : String) {
        val time = when(type) {
            "MEDIUM" -> 110
            "HEAVY" -> 250
            "LIGHT" -> 70
            else -> 30
        }
        val millisecond = longArrayOf(15L)
        // VibrationEffect needs API 26. Older devices use the pattern-only call, which has no
        // amplitude, so the type makes no difference there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibratorService?.vibrate(
                VibrationEffect.createWaveform(
                    millisecond,
                    intArrayOf(time),
                    -1
                )
            )
        } else {
            vibratorService?.vibrate(millisecond, -1)
        }
    }

    /**
     * True for both null and "".
     */
    fun isLiveStreamUrlEmpty() = _liveStreamUrl.isNullOrEmpty()

    /**
     * Only a "state" of 0 counts as unplugged. Any other value, including the -1 default when the
     * extra is missing, regains audio focus.
     */
    fun headsetPlugAction(context : Context, intent : Intent){
        val state = intent.getIntExtra("state",-1)
        when(state){
            0 -> { // headset disconnected
            }
            else -> { // headset connected
                gainAudioFocus(context)
            }
        }
    }

    /**
     * Every state other than STATE_DISCONNECTED, including connecting states and the -1 default,
     * regains audio focus.
     */
    fun bluetoothHeadsetConnectionStateChanged(context : Context, intent : Intent){
        val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
        when(state) {
            BluetoothProfile.STATE_DISCONNECTED -> {
            }
            else -> {
                gainAudioFocus(context)
            }
        }
    }

    /**
     * Pauses through lossAudioFocus unless the host chose to keep playing on unplug. In that case
     * the device is muted only if the mute-on-unplug option is also set.
     */
    fun headsetOff(context : Context) {
        if(IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged() == false){
            lossAudioFocus(context)
        }else{
            if(IxmeRio.isMuteVideoOnHeadphoneUnplugged()) {
                listener.deviceMute()
            }
        }
    }

    /**
     * The replay position in seconds. videoTimeUpdated updates it only in replay mode, and seekTo
     * always updates it. playWithPrepare reads it to resume, and it is reset to 0 by
     * setConfiguration and when a replay ends.
     */
    private var currentPlaySec = 0f

    /**
     * Acts only when playWhenReady turns false because audio focus was lost. Every other reason,
     * and any change to true, is ignored.
     */
    fun onPlayWhenReadyChanged(context : Context, playWhenReady : Boolean, reason: IxmeRioExoPlayer.PlayWhenReadyChangeReason) {
        debugIxmeRioLog("onPlayWhenReadyChanged(playWhenReady=$playWhenReady, reason=${reason})")
        when(playWhenReady) {
            false -> {
                when(reason){
                    IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> {
                        context.let{
                            lossAudioFocus(it)
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> { null }
        }

    }

    /**
     * Only live streams are paused when a call goes off-hook; replay and unknown mode keep
     * playing.
     */
    fun callStateOffHook() {
        if(_isReplayMode == false) {
            listener.pauseVideo()
        }
    }

    /**
     * The flag is set even if reading zen_mode throws SettingNotFoundException, so the next
     * onStart still sees that a call ended.
     */
    fun callStateIdle(context: Context) {
        callStateIdle = true
        try {
            val zenMode = Settings.Global.getInt(activity.contentResolver, "zen_mode")
            if(zenMode == 0) {
                if(IxmeRio.isAutoResumeVideoOnCallEnded() == false) {

                    // When auto-resume is off, the pause is issued only after a 1000 ms delay;
                    // otherwise audio is regained immediately.
                    viewModelScope.launch {
                        delay(1000)
                        lossAudioFocus(context)
                    }
                } else {
                    gainAudioFocus(context)
                }
            }
        } catch (e : Settings.SettingNotFoundException) {
            errorIxmeRioLog(e)
        }
    }

    fun callStateRinging(context : Context) {
        try {
            // When the setting cannot be read, the exception is logged and playback is left as it
            // is.
            val zenMode = Settings.Global.getInt(activity.contentResolver, "zen_mode")
            debugIxmeRioLog("zenMode[${zenMode}]")
            // zen mode : Do Not Disturb 인 경우, silent 임.
            if(zenMode == 0) {
                context.let{
                    lossAudioFocus(it)
                }
            }
        } catch (e : Settings.SettingNotFoundException) {
            errorIxmeRioLog(e)
        }

    }

    /**
     * Always records an audio_gain event. A host onAudioFocusListener, when set, takes over
     * completely through onGain. Otherwise playback resumes only if it is not already playing, and
     * the reload button is hidden only for live mode.
     */
    fun gainAudioFocus(context : Context) {
        IxmeRio.sendEvent(context, "audio_gain", IxmeRioLog.Feature.ACTION)
        when(IxmeRio.onAudioFocusListener) {
            null -> {
                if(listener.isPlaying()) return
                listener.playVideo()
                if(_isReplayMode == false) {
                    webView.reloadBtn(false)
                }
            }
            else -> {
                IxmeRio.onAudioFocusListener?.onGain()
            }
        }
    }
    /**
     * The mirror of gainAudioFocus: it records audio_loss and defers to onLoss when a host
     * listener is set. Otherwise it pauses only a player that is playing and shows the reload
     * button for live mode.
     */
    fun lossAudioFocus(context : Context) {
        IxmeRio.sendEvent(context, "audio_loss", IxmeRioLog.Feature.ACTION)
        when(IxmeRio.onAudioFocusListener) {
            null -> {
                if(false == listener.isPlaying()) return
                listener.pauseVideo()
                if(_isReplayMode == false) {
                    webView.reloadBtn(true)
                }
            }
            else -> {
                IxmeRio.onAudioFocusListener?.onLoss()
            }
        }
    }



    /**
     * Publishes the live response through campaignMetaDataLiveData. A failure is logged, and the
     * LiveData keeps its previous value.
     */
    fun getCampaignMetaData(accessKey : String, campaignKey : String) {
        viewModelScope.launch {
            try {
                val response = playerService.live(accessKey, campaignKey)
                _campaignMetaDataLiveData.value = response
            }catch (e : Exception) {
                errorIxmeRioLog(e)
            }
        }
    }

    /**
     * Sends the host's back-to-PIP setting so that the web UI can decide how to handle the back
     * press.
     */
    fun onActivityBackPressed() {
        sendCommandMessage("ON_CLICK_SYSTEM_BACK_BUTTON", mapOf("isEnterPipModeOnBackPressed" to IxmeRio.isEnterPipModeOnBackPressed()))
    }

    override fun onSuccessCampaignJoin() {
        IxmeRio.setSuccessCampaignJoin(true)
    }

    override fun onChatClicked() {
        listener.showChatInputView()
    }

    fun onKeyboardHide() {
        webView.hiddenChatInput()
        webView.setChatListMarginBottom(0)
    }
    /**
     * An empty or null share URL is replaced with IxmeRio.shareSchemeUrl in a copy; otherwise data
     * is passed through as it is.
     */
    override fun onClickShareButton(data : IxmeRioPlayerShareData) {
        listener.showShareSheet(data.takeIf { it.url.isNullOrEmpty() == false } ?: data.copy(url = IxmeRio.shareSchemeUrl))
    }
    /**
     * Sends {"message": text} to the web, which reports the outcome back through written.
     */
    fun sendChatMessage(message: String) {
        val json = JSONObject().apply {
            put("message", message)
        }
        webView.write(json.toJson())
    }

    /**
     * Returns "" if serialization throws, so write then receives an empty string.
     */
    private fun JSONObject.toJson() : String {
        return try {
            this.toString().let {
                debugIxmeRioLog("toJson >> $it")
                it
            }
        } catch (e : Exception) {
            errorIxmeRioLog(e)
            ""
        }
    }
    /**
     * The observer is removed before being added, so calling this again with the same owner does
     * not register it twice.
     */
    fun setLifecycleObserver(owner : LifecycleOwner) {
        owner.lifecycle.removeObserver(observer)
        owner.lifecycle.addObserver(observer)
    }
    /**
     * After a call ends with auto-resume off, this start does nothing, and clearing the flag
     * limits the effect to that one start. In replay, playback is prepared only if it is not
     * playing, then paused again if the viewer had paused it. Live always re-prepares, and an
     * unknown mode does nothing.
     */
    fun onStart() {
        if(callStateIdle) {
            callStateIdle = false
            if(IxmeRio.isAutoResumeVideoOnCallEnded() == false) return
        }
        _isReplayMode?.also {
            if(it) {
                if(false == listener.isPlaying()) {
                    playWithPrepare()
                }
                if(isReplaySelfPause) {
                    listener.pauseVideo()
                }
            } else {
                playWithPrepare()
            }
        }
    }

    fun isReplayModeOn() : Boolean {
        return _isReplayMode ?: false
    }
    /**
     * Stops rather than pauses, which is why onStart prepares the stream again.
     */
    fun onStop() {
        listener.stopVideo()
    }

    /**
     * Clears the auth token and join flag, reports DESTROYED with the current PIP flag, then
     * releases the player and the sounds before resetting the status to None.
     */
    fun destroy() {
        val playerStatus = IxmeRio.PlayerLifecycle.DESTROYED
        log("destroy()", "isPipMode=$isPipMode, playerState=$playerStatus")

        IxmeRio.setAuthToken("")
        IxmeRio.setSuccessCampaignJoin(false)

        IxmeRio.changedPlayerStatus(isPipMode, playerStatus)
        listener.releasePlayer()
        ixmeRioSound.release()
        IxmeRio.setStatus(IxmeRio.Status.None)
    }
    fun onCreate() {
        val playerStatus = IxmeRio.PlayerLifecycle.CREATED
        log("onCreate()", message = "isPipMode=$isPipMode, playerState=$playerStatus")
        IxmeRio.changedPlayerStatus(isPipMode, playerStatus)
    }
    override fun onPIPClicked() {
        listener.enterPIP(true)
    }
    /**
     * The status becomes PIP or Full, and CREATED is reported again together with the new PIP
     * flag.
     */
    fun onPIPModeChanged(isInPictureInPictureMode : Boolean) {

        this.isPipMode = isInPictureInPictureMode
        IxmeRio.setStatus(if(isInPictureInPictureMode) IxmeRio.Status.PIP else IxmeRio.Status.Full)
        webView.onPIPModeChanged(isInPictureInPictureMode)
        val playerStatus = IxmeRio.PlayerLifecycle.CREATED
        IxmeRio.changedPlayerStatus(isPipMode, playerStatus)
        log("onPIPModeChanged($isInPictureInPictureMode)", "isPipMode=$isPipMode, playerState=$playerStatus")
    }
    /**
     * For example, 16:9 gives about 1.778 and the default 9:16 gives 0.5625.
     */
    val ratio : Float
        get() = pipNumerator.toFloat() / pipDenominator.toFloat()

    val pipAspectRatio : String
        get() = "$pipNumerator:$pipDenominator"
    val isSwipeDown
        get() = swipeDownEnabled



    /**
     * Both parts are stored first so that ratio and pipAspectRatio match what listener is given.
     */
    fun setRatio(numerator : Int, denominator : Int, withEnterPip : Boolean) {
        pipNumerator = numerator
        pipDenominator = denominator
        listener.setAspectRatio(numerator, denominator, withEnterPip)
    }

    override fun setScreenOrientation(orientation: String) {
        listener.setScreenOrientation(orientation)
    }

    // === WebView Interface ===
    override fun playSound(alias: String, url: String) {
        ixmeRioSound.play(alias, url)
    }

    override fun stopSound(alias: String) {
        ixmeRioSound.stop(alias)
    }
    override fun setSwipeDown(enableSwipeDown: Boolean) {
        swipeDownEnabled = enableSwipeDown
    }

    override fun openDeeplink(scheme: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, scheme)
        activity.startActivity(intent)
    }

    /**
     * Tells listener whether a stream URL is missing along with the poster URL.
     */
    override fun posterImageDownload(url: String?) {
        listener.showPosterImage(url, isLiveStreamUrlEmpty())
    }

    /**
     * An empty URL tears the player down only when a URL was set before, so repeated empty values
     * do nothing. The same URL while the player is READY or BUFFERING is ignored, but in IDLE or
     * ENDED it is loaded again. The player is created on first use with the stored tuning values.
     */
    override fun setLiveStreamUrl(url : String?) {
        if(url.isNullOrEmpty()) {
            if(_liveStreamUrl.isNullOrEmpty() == false){
                // _liveStreamUrl 이 있었는데 빈값으로 들어오는 경우.
                _liveStreamUrl = ""

                listener.releasePlayer()
                listener.hidePlayerView()
            }

        } else { // liveStreamUrl.isNullOrEmpty() == false
            // 이전과 동일에 요청
            if (_liveStreamUrl == url && (playerState == IxmeRioExoPlayer.State.STATE_READY || playerState == IxmeRioExoPlayer.State.STATE_BUFFERING)) return
            _liveStreamUrl = url
            if(listener.isPlayerInit() == false) {
                listener.initializePlayer(
                    isReplay = if(_isReplayCached) (_isReplayMode ?: false) else false,
                    _handleAudioFocus,
                    minDurationForQualityIncreaseMs = _minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs = _maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs = _minDurationToRetainAfterDiscardMs,
                    bandwidthFraction = _bandwidthFraction,
                    bufferedFractionToLiveEdgeForQualityIncrease = _bufferedFractionToLiveEdgeForQualityIncrease,
                    minBufferMs = _minBufferMs,
                    maxBufferMs = _maxBufferMs,
                    bufferForPlaybackMs = _bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs = _bufferForPlaybackAfterRebufferMs
                )
            }
            playWithPrepare() // 여기서 livestream url 사용함.
        }
    }


    /**
     * The payload must be a JSON object; otherwise the error is logged and the host is not called.
     */
    override fun setUserName(payload: String) {
        try{
            IxmeRio.handler?.onSetUserName(JSONObject(payload))
            IxmeRio.logInternal(
                "IxmeRioLogType.CALLBACK",
                "onSetUserName >> $payload"
            )
        }catch (e : Exception) {
            errorIxmeRioLog(e)
        }
    }

    override fun play() {
        listener.playVideo()
    }

    /**
     * Marks the pause as the viewer's own so that onStart keeps it paused.
     */
    override fun pause() {
        isReplaySelfPause = true
        listener.pauseVideo()
    }
    override fun setVideoPosition(x: Int, y: Int, width: Int, height: Int, isVideoCentered: Boolean) {
        listener.setVideoPosition(x, y, width, height, isVideoCentered)
    }
    /**
     * Unmuting also asks for audio through gainAudio; muting releases nothing.
     */
    override fun setVideoMute(isMute: Boolean) {
        listener.mute(isMute)
        if(!isMute)
            listener.gainAudio()
    }
    /**
     * Clears the join flag, notifies the web, pushes the current network type when one is known
     * and then sends the mute state. Setting isVideoInitialized comes before the mute update.
     */
    override fun videoInitialized() {
        IxmeRio.setSuccessCampaignJoin(false)
        webView.videoInitialized()
        IxmeRioNetworkChecker.networkTypeLiveData.value?.also {
            webView.onChangedNetworkCapability(it)
        }

        isVideoInitialized = true
        webView.setVideoMute(isMuted())
    }
    /**
     * Only replay mode stores the time for resuming, but the web receives every update.
     */
    fun videoTimeUpdated(sec : Float) {
        if(_isReplayMode == true) {
            currentPlaySec = sec
        }
        webView.onVideoTimeUpdated(sec)
    }
    /**
     * The player view is shown only while playing and not buffering. When a replay ends, the
     * position is reset to 0 and the pause is marked as the viewer's own, so the next onStart
     * stays paused and playback restarts from the beginning.
     */
    fun onIsPlayingChanged(isPlaying: Boolean) {
        debugIxmeRioLog("onIsPlayingChanged : playerState=${playerState}, isPlaying=${isPlaying}")
        IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : ${if(isPlaying) "play" else "pause"}")
        if(isPlaying && playerState != IxmeRioExoPlayer.State.STATE_BUFFERING) {
            listener.showPlayerView()
        }

        if(_isReplayMode == true) {
            if(false == isPlaying && playerState == IxmeRioExoPlayer.State.STATE_ENDED) {
                currentPlaySec = 0f

                listener.pauseVideo()
                isReplaySelfPause = true
            }
        }

        webView.setIsPlayingVideo(isPlaying)
    }
    /**
     * The state is stored before anything else reads it. On READY the duration is sent in seconds;
     * for example, 90500 ms becomes 90.5.
     */
    fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
        playerState = state
        debugIxmeRioLog("onPlaybackStateChanged : playerState=${playerState}")
        if(playerState == IxmeRioExoPlayer.State.STATE_READY) {
            webView.onVideoDurationChanged(listener.duration().toFloat() / 1000)
        }

        when(playerState) {
            IxmeRioExoPlayer.State.STATE_BUFFERING -> IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : loading")
            else ->{}
        }
    }
    /**
     * Retries only when a URL is set, by re-preparing through retryVideoPlay.
     */
    fun onPlayerError() {
        if(isLiveStreamUrlEmpty().not()) {
            retryVideoPlay()
        }
    }
    fun retryVideoPlay() {
        if(isLiveStreamUrlEmpty().not()) {
            playWithPrepare()
            IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : retry")
        }
    }

    /**
     * An empty key is ignored and leaves the current campaign key in place.
     */
    override fun willRedirectCampaign(ck: String) {
        if(ck.isNotEmpty()){
            IxmeRio.setCampaignKey(ck)
        }
    }

    override fun error(error : IxmeRioCommonError) {
        IxmeRio.onError(activity, error)
    }

    /**
     * Only result 0 clears the chat input; any other code keeps the typed text.
     */
    override fun written(result: Int) {
        when(result) {
            0 -> {
                listener.clearChatInput()
            }
            else -> { }
        }

    }
    override fun isMuted(): Boolean = listener.isMuted()

    override fun isPlaying(): Boolean = listener.isPlaying()

    /**
     * The value is in seconds; for example, 3.25 becomes seekTo(3250). It is stored as the resume
     * position even in live mode.
     */
    override fun seekTo(value: Float) {
        currentPlaySec = value
        listener.seekTo((value * 1000).toLong())
    }

    /**
     * When parsing fails, the method returns without calling the host. A null id or type becomes
     * "" and a null payload becomes {}. The callback sends completion and the result back to the
     * web under the same id.
     */
    override fun customAction(jsonObject : JSONObject) {
        try {
            val json = jsonObject.toString()
            val customActionData = try { GsonBuilder().serializeNulls().create().fromJson<CustomActionData>(json, IxmeRioPlayerViewModelCustomActionDataTypeToken().type) } catch (e: Exception) { null } ?: return
            IxmeRio.customAction(activity, customActionData.id ?: "", customActionData.type ?: "",JSONObject(customActionData.payload ?: emptyMap<String, Any?>()), object : IxmeRioHandlerCallback(){
                override fun complete() {
                    webView.completeCustomAction(customActionData.id ?:"")
                }

                override fun customActionResult(isSuccess: Boolean, message: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType : IxmeRio.CouponPopupResultAlertType?) {
                    webView.customActionResult(customActionData.id ?:"", isSuccess, message, couponStatus, alertType)
                }
            })
        }catch (e : Exception) {
            Log.e("IxmeRio", e.stackTraceToString())
        }
    }

    /**
     * A null id does nothing. Completion and the result are reported to the web under the same id.
     */
    override fun downloadCoupon(id: String?) {
        id?.let{
            IxmeRio.downloadCoupon(activity, id, object : IxmeRioHandlerCallback(){
                override fun complete() {
                    webView.completeDownloadCoupon(id)
                }

                override fun couponResult(isDownloadSuccess: Boolean, message: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType : IxmeRio.CouponPopupResultAlertType?) {
                    webView.couponDownloadResult(id, isDownloadSuccess, message, couponStatus, alertType)
                }
            })
        }
    }

    /**
     * EVENT_LOG is also turned into log data for the handler's log and onEvent. Every command,
     * EVENT_LOG included, is then forwarded to onReceivedCommand.
     */
    override fun onReceivedCommand(context : Context, command: String, data: JSONObject) {
        when(command) {
            "EVENT_LOG" -> {
                IxmeRioLog.Data.fromJSONObject(data)?.also {
                    IxmeRio.handler?.log(it)
                    IxmeRio.handler?.onEvent(context,it)
                }
            }
        }
        IxmeRio.handler?.onReceivedCommand(context, command, data)
    }

    override fun vibrate(type: String) {
        vibrateTask(type)
    }
    /**
     * With a player that is READY it only plays, and while BUFFERING it does nothing. In any other
     * state, or after a player has just been created, it does a full prepare.
     */
    override fun playVideoByWeb() {
        isReplaySelfPause = false
        if(listener.isPlayerInit()) {
            if(playerState == IxmeRioExoPlayer.State.STATE_READY) {
                listener.playVideo()
                return
            }
            if(playerState == IxmeRioExoPlayer.State.STATE_BUFFERING) return
        } else {
            listener.initializePlayer(
                isReplay = if(_isReplayCached) _isReplayMode ?: false else false,
                _handleAudioFocus,
                minDurationForQualityIncreaseMs = _minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs = _maxDurationForQualityDecreaseMs,
                minDurationToRetainAfterDiscardMs = _minDurationToRetainAfterDiscardMs,
                bandwidthFraction = _bandwidthFraction,
                bufferedFractionToLiveEdgeForQualityIncrease = _bufferedFractionToLiveEdgeForQualityIncrease,
                minBufferMs = _minBufferMs,
                maxBufferMs = _maxBufferMs,
                bufferForPlaybackMs = _bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs = _bufferForPlaybackAfterRebufferMs
            )
        }
        playWithPrepare()
    }

    override fun reloadVideo() {
        playWithPrepare()
    }

    override fun getLibraryVersionName(): String = "1.7.4"

    fun metadataUpdated(json : String) {
        webView.onVideoMetadataUpdated(json)
    }

    override fun setPlaybackSpeed(speed : Float) {
        listener.setPlaybackSpeed(speed)
    }

    /**
     * True plays through playVideoByWeb; false calls pause, which marks the pause as the viewer's
     * own.
     */
    override fun setIsPlayingVideo(isPlayingVideo: Boolean) {
        when (isPlayingVideo) {
            true -> playVideoByWeb()
            else -> pause()
        }
    }

    override fun close() {
        listener.close()
    }

    /**
     * A null URL is ignored. PIP enters picture-in-picture or skips it, brings the activity to the
     * front and navigates after 500 ms. CLOSE closes and then navigates after 500 ms, and KEEP
     * navigates immediately.
     */
    override fun navigation(url: String?) {
        url?.let { safeUrl ->
            when(IxmeRio.getNextActionOnHandleNavigation()) {
                IxmeRio.ActionType.PIP -> {
                    listener.enterPipOrSkip()
                    listener.moveToFront()
                    viewModelScope.launch {
                        delay(500)
                        IxmeRio.navigation(activity, safeUrl)
                    }
                }
                IxmeRio.ActionType.CLOSE -> {
                    IxmeRio.close()
                    viewModelScope.launch {
                        delay(500)
                        IxmeRio.navigation(activity, safeUrl)
                    }
                }
                IxmeRio.ActionType.KEEP -> {
                    IxmeRio.navigation(activity, safeUrl)
                }
            }
        }
    }

    override fun onCampaignStatusChanged(status: String) {
        campaignStatus = status
        IxmeRio.handler?.onChangeCampaignStatus(activity, status)
    }

    /**
     * Updates only the stored ratio; unlike setConfiguration, it does not change the orientation.
     */
    override fun onConfigReceived(videoAspectRatio: String) {
        setVideoAspectRatio(videoAspectRatio)
    }

    override fun onChangedActivityType(activityType: String) {
        campaignConfig.activityType = activityType
    }

    override fun onChangedVideoExpanded(isExpanded: Boolean) {
        listener.setVideoExpanded(isExpanded)
    }

    val isReplayCached
        get() = _isReplayCached

    val minDurationForQualityIncreaseMs get() = _minDurationForQualityIncreaseMs
    val maxDurationForQualityDecreaseMs get() = _maxDurationForQualityDecreaseMs
    val minDurationToRetainAfterDiscardMs get() = _minDurationToRetainAfterDiscardMs
    val bandwidthFraction get() = _bandwidthFraction
    val bufferedFractionToLiveEdgeForQualityIncrease get() = _bufferedFractionToLiveEdgeForQualityIncrease
    val minBufferMs get() = _minBufferMs
    val maxBufferMs get() = _maxBufferMs
    val bufferForPlaybackMs get() = _bufferForPlaybackMs
    val bufferForPlaybackAfterRebufferMs get() = _bufferForPlaybackAfterRebufferMs
    val liveStreamUrl get() = _liveStreamUrl
    val campaignMetaDataLiveData : LiveData<IxmeRioPlayerLiveResponse>
        get() = _campaignMetaDataLiveData
    /**
     * For example, 16:9 gives true, while 1:1, 9:16 or a ratio that was never set gives false.
     */
    fun isLandscapeVideo() = videoNumerator?.let{ videoNumerator ->
        videoDenominator?.let{ videoDenominator ->
            videoNumerator > videoDenominator } ?: false } ?: false
    override fun getWebLogCallback(): (String) -> Unit = IxmeRioPlayerViewModelWebLogCallback
    val handleAudioFocus get() = _handleAudioFocus
    fun onVideoError(payload : Map<String, Any?>) {
        webView.onVideoError(JSONObject(payload))
    }
    /**
     * Wraps one event in a single-item list and adds the campaign id, activity type and edge type
     * from campaignConfig. The enums are sent by name, and a null category or type is sent as
     * null.
     */
    fun sendEventTrace(
        eventName: String?,
        eventCategory: IxmeRioEvent.EventCategory?,
        eventType: IxmeRioEvent.EventType?,
        ixmerioSessionId: String?,
        values: List<Any>? = null
    ) {
        val campaignEventTrace = IxmeRioPlayerCampaignEventTraceInfo(eventCategory?.name, eventName, eventType?.name, values = values)
        val playerTrace = IxmeRioPlayerEventTraceRequest(listOf(campaignEventTrace), campaignId = campaignConfig.campaignId, ixmerioSessionId = ixmerioSessionId, activityType = campaignConfig.activityType, liveStreamEdgeType = campaignConfig.liveStreamEdgeType )
        IxmeRioEvent.sendPlayerEventTrace(playerTrace)
    }
}
