/*
 * Holds the process-wide settings and entry points of a video player SDK in one companion object.
 * That object implements Input and Output, so Kotlin callers write IxmeRio.x and Java callers get
 * static methods. Almost all launch state lives in the shared queryParameters map. Setters and
 * play calls write keys into it, buildIxmeRioUri turns it into the player URL and drops one-shot
 * keys, and that URL goes into an intent for IxmeRioPlayerActivity. Commands to a running player
 * travel through LiveData writes posted to the main looper, and player callbacks are passed on to
 * the app's IxmeRioHandler. The calls that start the player or post to its LiveData return early
 * until IxmeRioCommon holds a context.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonUser
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.common.utils.IxmeRioStaticLiveData
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

@Keep
class IxmeRio {

    // ---------------------------------------------------- //
    // Default functions
    // ---------------------------------------------------- //
    companion object INSTANCE : Input, Output {
        /**
         * Map key for the host app's version name. buildIxmeRioUri fills it from the package info
         * only when the entry is missing or empty.
         */
        private const val APP_VERSION = "appVersion"
        private const val ERROR_NOT_INITIALIZED = "IxmeRio is not initialized."
        const val ERROR_HANDLER_WAS_NOT_SET = "IxmeRio handler not set."
        const val TAG = "IxmeRio"
        /**
         * True by default. setSoundFocusHandling turns it off, and setMixWithOthers or
         * resetOptions turn it back on. It is read through isMixWithOthers.
         */
        private var isMixAudio = true
        private var usingLocalLanding = true
        /**
         * Receives the callbacks passed on from the player. If it is still null at launch,
         * startLivePlayerActivity installs an IxmeRioNoOpNavigationHandler, so after that the null
         * checks in the forwarding methods pass.
         */
        internal var handler: IxmeRioHandler? = null
        private var onPipSwitchListener: OnPipSwitchListener? = null
        /**
         * Non-null once registerActivityListener has run. It doubles as the guard that keeps the
         * callbacks from being registered twice.
         */
        private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
        /**
         * Internal. release sets it back to null, and showDialogFragment needs it non-null and not
         * yet state-saved before it can add a dialog.
         */
        internal var playerFragmentManager: FragmentManager? = null
        /**
         * Starts as not-PIP with no lifecycle, and release writes that same idle value back.
         */
        private val _playerStatusLiveData =
            MutableLiveData(IxmeRioPlayerStatus(false, null))
        /**
         * Written only through setStatus. play with IxmeRioPlayerData, the legacy three-argument
         * play and fullSize branch on its PIP and InAppPIP values.
         */
        private var status = Status.None
        /**
         * Shared, mutable source of every player URL, and values may be null. HashMap gives no
         * fixed iteration order, so the order of query parameters in the built URL is not fixed
         * either.
         */
        internal var queryParameters: MutableMap<String, String?> = HashMap()
        @Deprecated("Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        private var notSupportPipMessage: String? = null
        /**
         * Written together with the mute flag below by setKeepPlayVideoOnHeadphoneUnplugged, and
         * both are cleared by resetOptions.
         */
        private var isKeepPlayVideoOnHeadphoneUnplugged = false
        private var isMuteVideoOnHeadphoneUnplugged = false
        private var isEnterPipModeOnBackPressed = false
        /**
         * progressColor and animationImageDrawable are kept exclusive: each loading setter zeroes
         * the other, so only the most recent choice is non-zero, and resetOptions zeroes both.
         */
        internal var progressColor = 0
        internal var animationImageDrawable = 0
        private var endpoint: String? = null
        /**
         * Readable inside the module, but assigned only through setSoundFocusHandling.
         */
        internal var onAudioFocusListener: OnAudioFocusListener? = null
            private set
        private var onAudioMuteListener: OnAudioMuteListener? = null
        /**
         * One field backs both the ActionType and the NextAction getter/setter pairs, so either
         * pair sees the writes of the other.
         */
        private var actionTypeOnHandleNavigation =
            ActionType.PIP
        /**
         * Signals to the running player. Each is written only on the main looper: close writes
         * this one, sendCommandMessage the command one, start and stopPictureInPicture the mode
         * ones, and refreshUserData or the legacy three-argument play the user one.
         */
        internal val closeLiveData = IxmeRioStaticLiveData<Boolean>()
        internal val sendCommandMessageLiveData =
            IxmeRioStaticLiveData<IxmeRioPlayerSendCommandMessage>()
        internal val setPIPModeLiveData = IxmeRioStaticLiveData<Boolean>()
        internal val setFullModeLiveData = IxmeRioStaticLiveData<Boolean>()
        internal val changeUserLiveData =
            IxmeRioStaticLiveData<IxmeRioPlayerChangeUser>()
        private var pipRatio = IxmeRioPIPRatio.RATIO_9X16
        private var isKeepAspectOnTabletPortrait = true
        private var isMuteWhenPlayStart = false
        private var isAutoResumeVideoOnCallEnded = true
        private var isVisibleStatusBar = false
        /**
         * Its status and navigation bar colors are compared with Color.TRANSPARENT by
         * isTransparentStatusBar and isTransparentNavigationBar.
         */
        internal var systemBarColorData = IxmeRioPlayerSystemBarColorData()
        private var isAutoCloseWhenAppDestroyed = true
        private var isEnabledPictureInPictureMode = true
        private var isPlayerScreenCaptureEnabled = true
        internal var resizeMode: IxmeRioResizeMode = IxmeRioResizeMode.CENTER_CROP
        /**
         * Scene transition prepared by setPreviewTransitionAnimation. startLivePlayerActivity uses
         * it for exactly one launch and then clears it.
         */
        internal var activityOptionsCompatForPreviewTransitionAnimation: ActivityOptionsCompat? =
            null
        /**
         * Snapshot of the preview captured by setPreviewTransitionAnimation when it prepares a
         * transition. It is left unchanged when the capture throws.
         */
        internal var transitionBitmap: Bitmap? = null
        /**
         * Written through setSuccessCampaignJoin. play combines it with isRunningPlayer and the
         * campaign key to decide whether a running player can be reused.
         */
        private var isSuccessCampaignJoin = false
        private var onShareListener: OnShareListener? = null
        /**
         * Only one custom dialog is tracked at a time; showing a new one dismisses the previous
         * one first.
         */
        private var customerDialogFragment: DialogFragment? = null
        private var onCustomDialogDismissListener: DialogInterface.OnDismissListener? = null

        /**
         * Kept apart from the map copy under shareUrl, so clearParameters, which wipes the map,
         * leaves this value in place.
         */
        private var _shareSchemeUrl: String? = null

        internal val shareSchemeUrl: String?
            get() = _shareSchemeUrl

        @Deprecated("Use `IxmeRio.setAccessKey(accessKey: String)` instead.", ReplaceWith("IxmeRio.setAccessKey(accessKey: String)"))
        @JvmStatic
        override fun configure(accessKey: String) {
            setAccessKey(accessKey);
        }

        @JvmStatic
        override fun getStatus(): Status {
            return status
        }

        /**
         * The only writer of status.
         */
        internal fun setStatus(status: Status) {
            IxmeRio.status = status
        }

        @JvmStatic
        override fun setLoadingProgressColor(@ColorInt colorInt: Int) {
            progressColor = colorInt
            // Clearing the drawable lets the color take over even when an animation was set
            // earlier.
            animationImageDrawable = 0
        }

        @Deprecated("Use `IxmeRio.setLoadingProgressColor(@ColorInt colorInt: Int)` instead.")
        @JvmStatic
        override fun setLoadingProgressColor(hexColor: String?) {
            // Null or empty input is ignored. An unparseable string makes Color.parseColor throw
            // IllegalArgumentException, which is swallowed, so in both cases the earlier loading
            // settings stay.
            try {
                if (!hexColor.isNullOrEmpty()) {
                    val colorInt = Color.parseColor(hexColor)
                    setLoadingProgressColor(colorInt)
                }
            } catch (suppress: Exception) {}
        }

        @JvmStatic
        override fun setLoadingAnimation(@DrawableRes drawableRes: Int) {
            animationImageDrawable = drawableRes
            progressColor = 0
        }

        @JvmStatic
        override fun setSoundFocusHandling(listener: OnAudioFocusListener?) {
            // Taking over focus handling switches mixing off, even for a null listener. A later
            // setMixWithOthers(true) turns mixing back on while the listener stays set.
            isMixAudio = false
            onAudioFocusListener = listener
        }

        internal fun setOnShareListener(onShare: OnShareListener?) {
            onShareListener = onShare
        }

        @JvmStatic
        override fun showShareDialog(intent: Intent) {
            // Copied to a local so the check and the call see the same listener. Without a
            // listener the share request is dropped, and an error is logged when a context exists.
            // If the resource lookup yields null, the method returns without logging.
            val shareListener = onShareListener
            shareListener?.onShare(intent) ?: run {
                if (getContext() != null) {
                    val TAG_COMMON = getContext()?.getString(cloud.ixmerio.sdk.common.R.string.ixmerio_common_log_tag)
                    val error_null_log = getContext()?.getString(cloud.ixmerio.sdk.common.R.string.ixmerio_common_null_log, "Not init")
                    Log.e(TAG_COMMON, error_null_log ?: return)
                }
            }
        }

        @JvmStatic
        override fun showShareDialog(url: String) {
            val shareListener = onShareListener
            // Same fallback as the Intent overload: with no listener the URL is dropped and at
            // most an error is logged.
            shareListener?.onShare(url) ?: run {
                if (getContext() != null) {
                    val TAG_COMMON = getContext()?.getString(cloud.ixmerio.sdk.common.R.string.ixmerio_common_log_tag)
                    val error_null_log = getContext()?.getString(cloud.ixmerio.sdk.common.R.string.ixmerio_common_null_log, "Not init")
                    Log.e(TAG_COMMON, error_null_log ?: return)
                }
            }
        }

        internal fun setOnAudioMuteListener(listener: OnAudioMuteListener?) {
            onAudioMuteListener = listener
        }

        @JvmStatic
        override fun mute() {
            // With no registered mute listener the call does nothing. No state is kept here, so a
            // mute requested before the player registers is lost.
            val listener = onAudioMuteListener
            listener?.onMute()
        }

        @JvmStatic
        override fun unmute() {
            val listener = onAudioMuteListener
            listener?.onUnmute()
        }

        @JvmStatic
        override fun close() {
            // The context is only checked, not used. The write is posted so it runs on the main
            // thread whatever thread calls close, and the player reacts through closeLiveData.
            val context = getContext()
            if (context == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            Handler(Looper.getMainLooper()).post {
                closeLiveData.value = true
            }
        }

        @JvmStatic
        override fun sendEvent(
            context: Context,
            name: String,
            feature: IxmeRioLog.Feature,
            parameter: Map<String, Any?>?
        ) {
            // Uses the campaign key now under ck, which may be left over from the last launch or
            // be null.
            sendEvent(context, name, feature, getCampaignKey(), parameter)
        }

        @JvmStatic
        override fun sendEvent(
            context: Context,
            name: String,
            feature: IxmeRioLog.Feature,
            campaignKey: String?,
            parameter: Map<String, Any?>?
        ) {
            val data = IxmeRioLog.Data(
                name,
                feature.text,
                campaignKey,
                parameter
            )
            // One event reaches the handler three ways: as an EVENT_LOG command with the JSON
            // form, through log, and through onEvent. With no handler nothing is sent and nothing
            // is queued.
            handler?.onReceivedCommand(context, "EVENT_LOG", data.toJSONObject())
            handler?.log(data)
            handler?.onEvent(context, data)
        }

        @JvmStatic
        override fun sendCommandMessage(command: String?, payload: Map<String, Any?>) {
            val context = getContext()
            if (context == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            // Posted to the main looper so the LiveData write happens on the main thread whichever
            // thread calls this. The payload map object goes into the message.
            Handler(Looper.getMainLooper()).post {
                sendCommandMessageLiveData.setValue(
                    IxmeRioPlayerSendCommandMessage(
                        command,
                        payload
                    )
                )
            }
        }

        @Deprecated("Use `IxmeRioCommon.sendCommandMessage(command: String?, payload: Map<String, Any?>)` instead.")
        @Throws(JSONException::class)
        @JvmStatic
        override fun sendCommandMessage(
            command: String?,
            payload: String?
        ) {
            // A null payload is parsed as an empty string. JSONObject rejects that with
            // JSONException, as it does any text that is not a JSON object.
            val payloadMap: Map<String, Any?>? = JSONObject(payload ?: "").toMap()
            sendCommandMessage(command, payloadMap ?: emptyMap())
        }

        @JvmStatic
        override fun addParameter(
            key: String,
            value: String?
        ) {
            // A null value is stored as an entry, not removed; removeParameter drops the key. Keys
            // that buildIxmeRioUri writes itself, such as ak, tk, the user keys or the utm keys,
            // may be overwritten at the next build.
            queryParameters[key] = value
        }

        @JvmStatic
        override fun removeParameter(key: String) {
            queryParameters.remove(key)
        }

        @Deprecated("Use `IxmeRio.setUtmSource(utmSource: String?)` instead.")
        @JvmStatic
        override fun setAdId(adId: String?) {
            // Null removes the entry. A value is sent under adId with every later URL until it is
            // removed or clearParameters runs.
            if (adId == null) {
                queryParameters.remove("adId")
                return
            }

            queryParameters["adId"] = adId
        }

        /**
         * Stored both in IxmeRioCommon and under "ak". Each URL build recopies the IxmeRioCommon
         * value over "ak".
         */
        @JvmStatic
        override fun setAccessKey(accessKey: String) {
            // manage
            IxmeRioCommon.setAccessKey(accessKey)

            // legacy
            queryParameters["ak"] = accessKey
        }

        @JvmStatic
        override fun setAuthToken(authToken: String) {
            // manage
            IxmeRioCommon.setAuthToken(authToken)

            // legacy
            queryParameters["tk"] = authToken
        }

        @JvmStatic
        override fun getAuthToken(): String? {
            // Reads the map, not IxmeRioCommon. After any URL build this is the JWT value written
            // there, or empty.
            return queryParameters["tk"]
        }

        @JvmStatic
        override fun setAppVersion(appVersion: String) {
            // A value set here wins over the package versionName, because buildIxmeRioUri reads
            // the package only when this entry is missing or empty. clearParameters drops it.
            queryParameters["appVersion"] = appVersion
        }

        @JvmStatic
        override fun getAppVersion(): String? {
            return queryParameters["appVersion"]
        }

        @JvmStatic
        override fun setCampaignKey(campaignKey: String) {
            // Only updates the map. play with IxmeRioPlayerData overwrites it with its own key.
            queryParameters["ck"] = campaignKey
        }

        @JvmStatic
        override fun setPIPRatio(pipRatio: IxmeRioPIPRatio) {
            IxmeRio.pipRatio = pipRatio
        }

        private fun getCampaignKey(): String? {
            // Returns whatever ck holds now. launchPlayer, intentPlay, the legacy play methods,
            // makeLandingUrl and setCampaignKey all write that key.
            return queryParameters["ck"]
        }

        /**
         * Sets up the listener to be triggered for events related to screen overlay.
         *
         * @param listener The listener invoked when the player enters or exits in-app Picture-in-Picture mode.
         */
        fun setOnPipSwitchListener(listener: OnPipSwitchListener?) {
            onPipSwitchListener = listener
        }

        internal fun getOnPipSwitchListener(): OnPipSwitchListener? {
            return onPipSwitchListener
        }

        internal fun setOnCustomDialogDismissListener(listener: DialogInterface.OnDismissListener?) {
            onCustomDialogDismissListener = listener
        }

        /**
         * @return fragment manager or null
         */
        @JvmStatic
        override fun getPlayerFragmentManager(): FragmentManager? {
            return playerFragmentManager
        }

        @JvmStatic
        override fun setPlayerScreenCaptureEnabled(isEnabled: Boolean) {
            isPlayerScreenCaptureEnabled = isEnabled
        }

        @JvmStatic
        override fun isPlayerScreenCaptureEnabled(): Boolean {
            return isPlayerScreenCaptureEnabled
        }

        @JvmStatic
        override fun getPIPRatio(): IxmeRioPIPRatio {
            return pipRatio
        }

        @JvmStatic
        override fun isSuccessCampaignJoin(): Boolean {
            return isSuccessCampaignJoin
        }

        internal fun setSuccessCampaignJoin(isSuccess: Boolean) {
            isSuccessCampaignJoin = isSuccess
        }

        /**
         * Exposed read-only. Updates come only from changedPlayerStatus and release.
         */
        @JvmStatic
        override val playerStatusLiveData: LiveData<IxmeRioPlayerStatus>
            get() = _playerStatusLiveData

        @JvmStatic
        override fun setHandler(handler: IxmeRioHandler) {
            IxmeRio.handler = handler
        }

        @JvmStatic
        override fun isRunningPlayer(context: Context?): Boolean {
            // True only when one of this app's tasks has IxmeRioPlayerActivity as its top
            // activity. A player covered by another activity in the same task is not counted.
            return if (context == null) false else isRunningActivity(context, IxmeRioPlayerActivity::class.java.name)
        }

        @JvmStatic
        override fun setEndpoint(endpoint: String?) {
            // Null or empty makes buildIxmeRioUri fall back to its built-in base URL.
            IxmeRio.endpoint = endpoint
        }

        internal fun play(
            context: Context,
            data: IxmeRioPlayerData,
            ixmerioSessionId: String
        ) {
            // Returns before touching the map when uninitialized, so the referrer, campaign key
            // and session id in the map stay as they were.
            if (getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            val currentCampaignKey = getCampaignKey()
            // The window is kept only when the caller asks for it and the player is in InAppPIP at
            // this moment.
            val keepWindowStateOnPlayExecuted =
                data.keepWindowStateOnPlayExecuted && status == Status.InAppPIP
            // With no stored key this is false, so the campaign is treated as a different one.
            val isSameCampaignKey =
                currentCampaignKey != null && currentCampaignKey == data.campaignKey
            // Stored before branching so both the launch URL and the refreshed user URL carry it.
            // buildIxmeRioUri removes it after one use. Only the first 1024 characters are kept;
            // a 1500-character referrer loses its last 476.
            if (data.referrer != null) {
                queryParameters["referrer"] = data.referrer?.take(1024)
            }
            // The new key is taken unless the window is kept, or unless the same campaign is
            // already joined and running. Example: status Full, stored key A, data key B, joined
            // and running gives isSameCampaignKey false, so the player task is finished and B is
            // launched. With stored key B instead, the else branch below finishes the player and
            // relaunches B.
            val newCampaignKey = if (!keepWindowStateOnPlayExecuted && (!isSuccessCampaignJoin || !isRunningPlayer(
                    getContext()
                ) || !isSameCampaignKey)
            ) {
                if (isRunningPlayer(getContext())) {
                    finishActivityWhenRunning(context)
                }
                // 기존 PIP 상태 아닐 경우 처리
                data.campaignKey
            } else {
                // This branch is reached when keepWindowStateOnPlayExecuted holds with status
                // InAppPIP, or when the same campaign is joined and running. Example: status PIP,
                // keep requested, same key joined and running: only refreshUserData runs and no
                // activity starts. The refresh reuses the campaign key already in the map.
                if (data.keepWindowStateOnPlayExecuted) {
                    when (status) {
                        Status.PIP, Status.InAppPIP -> {
                            // 기존 PIP 상태일 경우 처리
                            refreshUserData()
                            return
                        }

                        else -> {}
                    }
                } else if (isRunningPlayer(getContext())) {
                    finishActivityWhenRunning(context)
                }
                // The InAppPIP-with-keep path always returns above, so reaching here means the
                // same campaign is joined and running, and this equals data.campaignKey. With keep
                // requested and status Full or None, the running player is not finished before the
                // relaunch.
                getCampaignKey()
            }
            // Writes ck and the session id into the map, then starts the activity.
            launchPlayer(newCampaignKey, ixmerioSessionId, context)
        }

        @JvmStatic
        private fun finishActivityWhenRunning(context: Context) {
            // Matches the task's base intent, its root activity, whereas isRunningActivity checks
            // the top activity. finishAndRemoveTask ends the whole task, including any other
            // activities in it.
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (task in am.appTasks) {
                if (task.taskInfo.baseIntent.component?.className == IxmeRioPlayerActivity::class.java.name) {
                    task.finishAndRemoveTask()
                }
            }
        }

        private fun refreshUserData() {
            // Rebuilding the URL also consumes the one-shot referrer and _from keys. The player
            // receives the new URL through changeUserLiveData on the main thread.
            Handler(Looper.getMainLooper()).post { changeUserLiveData.setValue(IxmeRioPlayerChangeUser((buildIxmeRioUri().toString()))) }
        }

        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        @JvmStatic
        override fun play(campaignKey: String) {
            // Starts from the stored context rather than an activity. With no context,
            // startLivePlayerActivity logs and returns, but ck and eSlSid are already written.
            queryParameters["ck"] = campaignKey
            val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
            queryParameters["eSlSid"] = sessionId
            startLivePlayerActivity(
                getContext(),
                sessionId
            )
        }

        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        @JvmStatic
        override fun play(
            context: Context,
            campaignKey: String,
            keepWindowStateOnPlayExecuted: Boolean
        ) {
            if (getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            val currentCampaignKey = getCampaignKey()
            val isSameCampaignKey = currentCampaignKey != null && currentCampaignKey == campaignKey
            // Despite the name, this only checks for a joined, running player on the same
            // campaign; the status is tested separately below.
            val isCurrentPictureInPictureMode = isSuccessCampaignJoin &&
                    isRunningPlayer(
                        getContext()
                    ) && isSameCampaignKey
            // Only this exact combination refreshes the running player. Anything else, including
            // InAppPIP, falls through to a fresh launch that does not finish the running player
            // first.
            if (isCurrentPictureInPictureMode && keepWindowStateOnPlayExecuted && status == Status.PIP) {
                Handler(Looper.getMainLooper()).post {
                    changeUserLiveData.setValue(IxmeRioPlayerChangeUser(buildIxmeRioUri().toString()))
                }
                return
            }
            play(context, campaignKey)
        }

        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        @JvmStatic
        override fun play(
            context: Context,
            campaignKey: String
        ) {
            queryParameters["ck"] = campaignKey
            val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
            queryParameters["eSlSid"] = sessionId
            startLivePlayerActivity(context, sessionId)
        }

        @JvmStatic
        override fun play(
            context: Context,
            data: IxmeRioPlayerData
        ) {
            // Each call gets a new session id, made before the three-argument play runs its
            // initialization check.
            play(context, data, IxmeRioCommon.makeIxmerioSeesionId())
        }

        @JvmStatic
        override fun intentPlay(
            context: Context,
            data: IxmeRioPlayerData
        ): Intent {
            // Changes the shared map just as a launch does, so the campaign key and session id
            // stay written. The build inside videoViewIntent consumes the referrer and _from. No
            // initialization check is made here.
            queryParameters["ck"] = data.campaignKey
            if (data.referrer != null) {
                queryParameters["referrer"] = data.referrer?.take(1024)
            }
            val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
            queryParameters["eSlSid"] = sessionId
            return videoViewIntent(context, sessionId)
        }

        private fun launchPlayer(campaignKey: String?, sessionId: String, context: Context) {
            // A null key is stored as a null entry, which makes the next isSameCampaignKey check
            // false.
            queryParameters["ck"] = campaignKey
            queryParameters["eSlSid"] = sessionId
            startLivePlayerActivity(context, sessionId)
        }

        private fun videoViewIntent(
            context: Context,
            ixmerioSessionId: String
        ): Intent {
            // Each call rebuilds the URL and so changes the map. The session id reaches the player
            // both in the URL as eSlSid and as its own intent argument.
            val url = buildIxmeRioUri().toString()
            return IxmeRioPlayerActivity.intent(context, url, ixmerioSessionId)
        }

        /**
         * Builds the player URL from the shared queryParameters map and changes that map on the
         * way. It recopies keys from IxmeRioCommon and drops the one-shot keys. Every launch,
         * intent, landing URL and user refresh goes through here.
         */
        private fun buildIxmeRioUri(): Uri {
            // Any non-empty endpoint replaces the default and is used as given, so query
            // parameters are appended to whatever it already holds.
            val baseUrl = if (!endpoint.isNullOrEmpty()) {
                endpoint!!
            } else {
                "https://www.sdk-player.example/v1/sdk.html"
            }

            // set legacy data
            IxmeRioCommon.accessKey?.let {
                // An access key held by IxmeRioCommon wins over any value written straight into
                // the map under ak.
                queryParameters["ak"] = it
            }

            val user = IxmeRioCommon.user
            if (user != null) {
                // Only non-null user fields are merged, each turned into a string; a field that
                // became null keeps its older map value. With no user, every key listed by
                // IxmeRioCommonUser.toKey is removed.
                queryParameters += user.toMap().filterValues { it != null }.mapValues { it.value?.toString() }
            } else {
                for (userKey in IxmeRioCommonUser.toKey()) {
                    queryParameters.remove(userKey)
                }
            }

            // "tk" is rewritten on every build: the user JWT from IxmeRioCommon, or an empty
            // value when there is none. A token placed under "tk" by setAuthToken lasts only until
            // the next build.
            queryParameters["tk"] = if (!IxmeRioCommon.getAuth()?.userJWT.isNullOrEmpty()) {
                IxmeRioCommon.getAuth()?.userJWT ?: ""
            } else {
                ""
            }

            // The same identifier is sent under two keys.
            IxmeRioCommon.adIdentifier?.let {
                queryParameters["adIdentifier"] = it
                queryParameters["gaId"] = it
            }

            IxmeRioCommon.anonId?.let {
                queryParameters["anonId"] = it
            }

            IxmeRioCommon.ceId?.let {
                queryParameters["ceId"] = it
            }

            // set utm data
            IxmeRioCommon.utmSource?.let {
                queryParameters["utm_source"] = it
            }

            IxmeRioCommon.utmMedium?.let {
                queryParameters["utm_medium"] = it
            }

            IxmeRioCommon.utmCampaign?.let {
                queryParameters["utm_campaign"] = it
            }

            IxmeRioCommon.utmContent?.let {
                queryParameters["utm_content"] = it
            }

            // set internal sdk data
            if (queryParameters[APP_VERSION].isNullOrEmpty()) {
                // Looked up once: after a successful lookup the versionName stays in the map and
                // later builds skip this until clearParameters. A failed lookup is logged, and the
                // parameter is then left out of this URL.
                try {
                    if (getContext() == null) {
                        Log.d(TAG, ERROR_NOT_INITIALIZED)
                    } else {
                        run {
                            val pkgName = getContext()?.packageName ?: return@run
                            val packageManager = getContext()?.packageManager ?: return@run
                            val pInfo = packageManager.getPackageInfo(pkgName, 0)
                            queryParameters[APP_VERSION] = pInfo.versionName
                        }
                    }
                } catch (e: Exception) {
                    errorIxmeRioLog(e)
                }
            }

            // _from falls back to the direct SDK value on each build without an explicit one,
            // because volatilizeParameters drops it again afterwards.
            if (!queryParameters.containsKey("_from")) {
                setFromForAnalytics(IxmeRioAnalytics.From.SDK_DIRECT)
            }

            val builder = Uri.parse(baseUrl).buildUpon()
            // Every map entry is appended, including custom ones from addParameter and the
            // one-shot keys.
            for ((key, value) in queryParameters) {
                builder.appendQueryParameter(key, value)
            }
            // Appended after the map entries and never stored in the map. A map entry named
            // version would show up as a second version parameter.
            builder.appendQueryParameter("version", getSDKVersion())
            // Runs after the entries were copied into the builder, so the one-shot values still
            // reach this URL and no later one.
            volatilizeParameters()
            return builder.build()
        }

        // Parameters that apply to a single launch only
        private fun volatilizeParameters() {
            queryParameters.remove("_from")
            queryParameters.remove("referrer")
        }

        internal fun makeLandingUrl(accessKey: String, campaignKey: String, referrer: String?): String {
            // The referrer is capped at 1024 characters, as in play and intentPlay.
            if (referrer != null) {
                queryParameters["referrer"] = referrer.take(1024)
            }
            return makeLandingUrl(accessKey, campaignKey)
        }

        private fun makeLandingUrl(accessKey: String, campaignKey: String): String {
            // Both keys stay in the shared map after this call. The accessKey argument reaches the
            // URL only when IxmeRioCommon has no access key, since the build copies that value
            // over ak.
            queryParameters["ak"] = accessKey
            queryParameters["ck"] = campaignKey
            return buildIxmeRioUri().toString()
        }

        internal fun clearParameters() {
            // Drops everything, including ak, tk, ck and the cached appVersion. Only values that
            // buildIxmeRioUri recopies come back.
            queryParameters.clear()
        }

        @JvmStatic
        override fun setSystemBarColor(data: IxmeRioPlayerSystemBarColorData) {
            systemBarColorData = data
        }

        @Deprecated(
            "Use `IxmeRio.setSystemBarColor(IxmeRioPlayerSystemBarColorData().apply { statusBarColor = Color.TRANSPARENT })` instead.",
            ReplaceWith("IxmeRio.setSystemBarColor(IxmeRioPlayerSystemBarColorData().apply { statusBarColor = Color.TRANSPARENT })")
        )
        @JvmStatic
        override fun setStatusBarTransparent(isEnabled: Boolean) {
            // Replaces the whole system bar configuration with a fresh
            // IxmeRioPlayerSystemBarColorData, so a navigation bar color set earlier is lost.
            setSystemBarColor(
                IxmeRioPlayerSystemBarColorData().apply {
                    statusBarColor = Color.TRANSPARENT
                }
            )
        }

        internal fun isTransparentStatusBar(): Boolean {
            return systemBarColorData.statusBarColor == Color.TRANSPARENT
        }

        internal fun isTransparentNavigationBar(): Boolean {
            return systemBarColorData.navigationBarColor == Color.TRANSPARENT
        }

        internal fun isTaskBarIsOpened(): Boolean {
            return systemBarColorData.isTaskBarOpened
        }

        @JvmStatic
        override fun getActionTypeOnHandleNavigation(): ActionType {
            return actionTypeOnHandleNavigation
        }

        @JvmStatic
        override fun setActionTypeOnHandleNavigation(type: ActionType) {
            actionTypeOnHandleNavigation = type
        }

        @JvmStatic
        override fun getNextActionOnHandleNavigation(): ActionType {
            // Returns the same field as getActionTypeOnHandleNavigation.
            return actionTypeOnHandleNavigation
        }

        @JvmStatic
        override fun setNextActionOnHandleNavigation(type: ActionType) {
            actionTypeOnHandleNavigation = type
        }

        @Deprecated("Use `IxmeRioCommon.setTextTypeface(typeface: Typeface?)` instead.",
            ReplaceWith("IxmeRioCommon.setTextTypeface(typeface: Typeface?)"))
        @JvmStatic
        override fun setChatViewTypeface(
            inputBoxTypeface: Typeface?,
            sendButtonTypeface: Typeface?
        ) {
            // Only one typeface is kept: the input-box one when given, otherwise the send-button
            // one, which may itself be null.
            if (inputBoxTypeface != null) {
                IxmeRioCommon.setTextTypeface(inputBoxTypeface)
            } else {
                IxmeRioCommon.setTextTypeface(sendButtonTypeface)
            }
        }

        @JvmStatic
        override fun setChatViewTypeface(typeface: Typeface?) {
            IxmeRioCommon.setTextTypeface(typeface)
        }

        @Deprecated("Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        @JvmStatic
        override fun setUiMessage(
            type: UiMessageType,
            message: String
        ) {
            when (type) {
                UiMessageType.NOT_SUPPORT_PIP -> notSupportPipMessage = message
            }
        }

        @Deprecated("Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        @JvmStatic
        override fun setUiMessage(
            type: UiMessageType,
            @StringRes res: Int
        ) {

            // The resource is resolved now against the stored context, so a later locale change
            // does not update the stored message.
            if (getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            when (type) {
                UiMessageType.NOT_SUPPORT_PIP -> notSupportPipMessage = getContext()?.getString(res)
            }
        }

        @Deprecated("Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        @JvmStatic
        override fun getUiMessage(type: UiMessageType): String? {
            var result: String? = null
            when (type) {
                UiMessageType.NOT_SUPPORT_PIP -> result = notSupportPipMessage
            }
            return result
        }

        @Deprecated("Not used.")
        @JvmStatic
        override fun init(app: Application) {
        }

        @JvmStatic
        override fun setKeepPlayVideoOnHeadphoneUnplugged(
            isKeep: Boolean,
            isMute: Boolean
        ) {
            isKeepPlayVideoOnHeadphoneUnplugged = isKeep
            isMuteVideoOnHeadphoneUnplugged = isMute
        }

        @JvmStatic
        override fun isMixWithOthers(): Boolean {
            return isMixAudio
        }

        @JvmStatic
        override fun setMixWithOthers(isMixAudio: Boolean) {
            IxmeRio.isMixAudio = isMixAudio
        }

        @JvmStatic
        override fun isKeepPlayVideoOnHeadphoneUnplugged(): Boolean {
            return isKeepPlayVideoOnHeadphoneUnplugged
        }

        @JvmStatic
        override fun isMuteVideoOnHeadphoneUnplugged(): Boolean {
            return isMuteVideoOnHeadphoneUnplugged
        }

        @JvmStatic
        override fun isAutoResumeVideoOnCallEnded(): Boolean {
            return isAutoResumeVideoOnCallEnded
        }

        @JvmStatic
        override fun setAutoResumeVideoOnCallEnded(isAutoResume: Boolean) {
            isAutoResumeVideoOnCallEnded = isAutoResume
        }

        @JvmStatic
        override fun setAutoCloseWhenAppDestroyed(isAutoClosed: Boolean) {
            isAutoCloseWhenAppDestroyed = isAutoClosed
        }

        @JvmStatic
        override fun isAutoCloseWhenAppDestroyed(): Boolean {
            return isAutoCloseWhenAppDestroyed
        }

        @JvmStatic
        override fun isEnterPipModeOnBackPressed(): Boolean {
            return isEnterPipModeOnBackPressed
        }

        @JvmStatic
        override fun setEnterPipModeOnBackPressed(isEnterPipMode: Boolean) {
            isEnterPipModeOnBackPressed = isEnterPipMode
        }

        @JvmStatic
        override fun isMuteWhenPlayStart(): Boolean {
            return isMuteWhenPlayStart
        }

        @Deprecated("Not used.")
        @JvmStatic
        override fun setKeepAspectOnTabletPortrait(isKeep: Boolean) {
            isKeepAspectOnTabletPortrait = isKeep
        }

        @Deprecated("Not used.")
        @JvmStatic
        override fun isKeepAspectOnTabletPortrait(): Boolean {
            return isKeepAspectOnTabletPortrait
        }

        @JvmStatic
        override fun setMuteWhenPlayStart(isMuted: Boolean) {
            isMuteWhenPlayStart = isMuted
        }

        @JvmStatic
        override fun isVisibleStatusBar(): Boolean {
            return isVisibleStatusBar
        }

        @JvmStatic
        override fun setVisibleStatusBar(isVisible: Boolean) {
            isVisibleStatusBar = isVisible
        }

        // region user
        @JvmStatic
        override fun setUser(user: IxmeRioCommonUser?) {
            // Null clears auth in IxmeRioCommon. A user is stored globally and, when an access
            // key is known, also against that key.
            if (user == null) {
                IxmeRioCommon.clearAuth()
            } else {
                IxmeRioCommon.setUser(user)
                IxmeRioCommon.accessKey?.let {
                    IxmeRioCommon.setUser(it, user)
                }
            }
        }

        @Deprecated("Use `IxmeRio.setUser(user: IxmeRioCommonUser?)` instead.", ReplaceWith("IxmeRio.setUser(user: IxmeRioCommonUser?)"))
        @JvmStatic
        override fun setUser(user: IxmeRioUser) {
            setUser(user.toCommonUser())
        }

        @JvmStatic
        override fun resetUser() {
            // Same as setUser(null): clears auth in IxmeRioCommon. The user keys leave the map at
            // the next URL build.
            setUser(null)
        }
        // endregion

        // region utm

        @JvmStatic
        override fun setUtmSource(utmSource: String?) {
            IxmeRioCommon.setUtmSource(utmSource)

            // Kept both in IxmeRioCommon and in the legacy map. Null removes the legacy key, and
            // URL builds copy only non-null IxmeRioCommon values.
            if (utmSource == null) {
                queryParameters.remove("utm_source")
            } else {
                queryParameters["utm_source"] = utmSource
            }
        }

        @JvmStatic
        override fun setUtmMedium(utmMedium: String?) {
            IxmeRioCommon.setUtmMedium(utmMedium)

            if (utmMedium == null) {
                queryParameters.remove("utm_medium")
            } else {
                queryParameters["utm_medium"] = utmMedium
            }
        }

        @JvmStatic
        override fun setUtmCampaign(utmCampaign: String?) {
            IxmeRioCommon.setUtmCampaign(utmCampaign)

            if (utmCampaign == null) {
                queryParameters.remove("utm_campaign")
            } else {
                queryParameters["utm_campaign"] = utmCampaign
            }
        }

        @JvmStatic
        override fun setUtmContent(utmContent: String?) {
            IxmeRioCommon.setUtmContent(utmContent)

            if (utmContent == null) {
                queryParameters.remove("utm_content")
            } else {
                queryParameters["utm_content"] = utmContent
            }
        }
        // endregion

        @JvmStatic
        override fun setUsingLocalLanding(isUsed: Boolean) {
            usingLocalLanding = isUsed
        }

        @JvmStatic
        override fun setShareScheme(shareSchemeUrl: String?) {
            // A null value is kept as a null entry under shareUrl rather than removed, unlike the
            // utm setters.
            queryParameters["shareUrl"] = shareSchemeUrl
            _shareSchemeUrl = shareSchemeUrl
        }

        @JvmStatic
        override fun setResizeMode(resizeMode: IxmeRioResizeMode) {
            IxmeRio.resizeMode = resizeMode
        }

        @JvmStatic
        override fun isShowingPreviewPopup(): Boolean {
            return IxmeRioBasePreview.isShowing()
        }

        @Deprecated("Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.")
        @JvmStatic
        override fun showPreviewPopup(
            activity: Activity,
            accessKey: String,
            campaignKey: String,
            canTransition: Boolean,
            canVibrated: Boolean,
            useCloseButton: Boolean,
            position: IxmeRioPreviewPositionConfig
        ) {
            // Returns without showing anything while the player is running.
            if (isRunningPlayer(activity)) {
                return
            }
            val data = IxmeRioPreviewData(activity, accessKey, campaignKey)
            data.canTransition = canTransition
            data.canVibrated = canVibrated
            data.useCloseButton = useCloseButton
            data.position = position

            IxmeRioPreview.showPopup(activity, data)
        }

        @Deprecated("Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.")
        @JvmStatic
        override fun showPreviewPopup(data: IxmeRioPreviewData) {
            // Unlike the other overloads, this one checks neither for a running player nor for a
            // finishing activity. It only needs data.activity to be non-null.
            val activity = data.activity ?: return
            IxmeRioPreview.showPopup(activity, data)
        }

        @JvmStatic
        override fun showPreviewPopup(activity: Activity, data: IxmeRioPreviewData): IxmeRioPreview? {
            // Returns null without showing anything while the player runs or the activity is
            // finishing.
            if (isRunningPlayer(activity)) {
                return null
            }
            if (activity.isFinishing) {
                return null
            }
            return IxmeRioPreview.showPopup(activity, data)
        }

        @JvmStatic
        override fun hidePreviewPopup() {
            IxmeRioPreview.hidePopup()
        }

        @JvmStatic
        override fun showDialogFragment(dialogFragment: DialogFragment?) {
            // Does nothing for a null dialog, for a missing player fragment manager, or once the
            // manager has saved its state. Committing a transaction at that point would throw
            // IllegalStateException.
            if (dialogFragment == null) {
                return
            }
            val manager = playerFragmentManager ?: return
            if (manager.isStateSaved) {
                return
            }
            try {
                // The previous dialog is dismissed first so only one is tracked. Any exception
                // during add or commit is swallowed, and customerDialogFragment then still points
                // at the new fragment.
                closeDialogFragment()
                customerDialogFragment = dialogFragment
                val transaction: FragmentTransaction = manager.beginTransaction().apply {
                    add(dialogFragment, "IxmeRio")
                }
                transaction.commit()
                // commit is asynchronous, so the dialog may not exist yet at this point. If it
                // doesn't, the listener from setOnCustomDialogDismissListener is not attached.
                dialogFragment.dialog?.let {
                    it.setOnDismissListener(onCustomDialogDismissListener)
                }

            } catch (e: Exception) {
            }
        }

        @JvmStatic
        override fun showDialogFragment() {
            customerDialogFragment?.let {
                try {
                    // Shows again a dialog hidden by hideDialogFragment, without a new
                    // transaction. It does nothing once closeDialogFragment has cleared the
                    // reference.
                    it.dialog?.show()
                } catch (e: Exception) {
                    errorIxmeRioLog(e)
                }
            }
        }

        @JvmStatic
        override fun hideDialogFragment() {
            customerDialogFragment?.let {
                try {
                    it.dialog?.hide()
                } catch (e: Exception) {
                    errorIxmeRioLog(e)
                }
            }
        }

        @JvmStatic
        override fun closeDialogFragment() {
            customerDialogFragment?.let {
                try {
                    // The reference is cleared only when dismiss does not throw.
                    it.dismiss()
                    customerDialogFragment = null
                } catch (e: Exception) {
                    errorIxmeRioLog(e)
                }
            }
        }

        @JvmStatic
        override fun startPictureInPicture() {
            // Checked and posted like close; the player switches mode when setPIPModeLiveData
            // changes.
            val context = getContext()
            if (context == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            Handler(Looper.getMainLooper()).post { setPIPModeLiveData.setValue(true) }
        }

        @JvmStatic
        override fun stopPictureInPicture() {
            val context = getContext()
            if (context == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            Handler(Looper.getMainLooper()).post { setFullModeLiveData.setValue(true) }
        }

        internal fun registerActivityListener() {
            // Returns early when callbacks already exist, so repeated calls register only once.
            if (activityLifecycleCallbacks != null) {
                return
            }
            val callbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                override fun onActivityStarted(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {}

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {}

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityDestroyed(activity: Activity) {
                    // Closes the player once no other activity of the app is left
                    if (isAutoCloseWhenAppDestroyed && !isAlive(getContext())) {
                        close()
                    }
                }
            }
            // Stored before the cast. When the stored context is not an Application, nothing is
            // registered, yet later calls still return early.
            activityLifecycleCallbacks = callbacks
            (getContext() as? Application)?.registerActivityLifecycleCallbacks(callbacks)
        }

        internal fun unregisterActivityListener() {
            (getContext() as? Application)?.unregisterActivityLifecycleCallbacks(
                activityLifecycleCallbacks
            )
            // Cleared so that registerActivityListener can register again later.
            activityLifecycleCallbacks = null
        }

        @JvmStatic
        override fun setPreviewTransitionAnimation(
            activity: Activity,
            view: View?
        ) {
            // Below Android Q no transition is prepared, and the player later opens without one.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // API 29~
                return
            }
            if (view == null) {
                return
            }
            // Accepts either a IxmeRioPreview itself or a view containing one with id preview.
            val previewView: View? = if (view is IxmeRioPreview) {
                view
            } else {
                view.findViewById<View>(R.id.preview)
            }
            //If it is not IxmeRioPreview, it terminates to prevent an exception when casting below.
            if (previewView !is IxmeRioPreview) {
                return
            }
            val polingViewGroup = previewView
            // Previews wider than tall get no shared-element transition. For example, a 320 by 180
            // view returns here while a 180 by 320 one continues.
            if (polingViewGroup.transitionView.width > polingViewGroup.transitionView
                    .height
            ) {
                return
            }
            // Tablets are skipped as well.
            if (activity.isTablet) {
                return
            }
            // Only prepared here. startLivePlayerActivity consumes it on the next launch,
            // whichever launch that is.
            activityOptionsCompatForPreviewTransitionAnimation =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    polingViewGroup.transitionView,
                    polingViewGroup.transitionView.transitionName
                )
            try {
                // If the capture throws, the transition options stay set and the earlier bitmap is
                // kept.
                transitionBitmap = polingViewGroup.getCurrentBitmap()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        override fun isEnabledPictureInPictureMode(): Boolean {
            return isEnabledPictureInPictureMode
        }

        @JvmStatic
        override fun setEnabledPictureInPictureMode(isEnabled: Boolean) {
            isEnabledPictureInPictureMode = isEnabled
        }

        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead. IxmeRioPlayerData `keepWindowStateOnPlayExecuted` argument")
        @JvmStatic
        override fun fullSize() {
            // Acts only in system PIP. The player gets a fresh session id from IxmeRioCommon and a
            // URL built from the current map.
            if (status == Status.PIP) {
                startLivePlayerActivity(getContext(), IxmeRioCommon.makeIxmerioSeesionId())
            }
        }

        @JvmStatic
        override fun getSDKVersion(): String {
            return "1.7.4"
        }

        // ---------------------------------------------------- //
        // Internal functions
        // ---------------------------------------------------- //
        internal fun getContext(): Context? {
            // Null means IxmeRio was not initialized. Most entry points check this first and
            // return.
            return IxmeRioCommon.atomicContext.get()
        }

        /**
         * Without a handler even the LiveData is left unchanged. The value is assigned directly on
         * a MutableLiveData, which needs the main thread, so callers must already be on it.
         */
        internal fun changedPlayerStatus(isPipMode: Boolean, playerLifecycle: PlayerLifecycle) {
            if (handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            _playerStatusLiveData.value =
                IxmeRioPlayerStatus(isPipMode, playerLifecycle)
            handler?.onChangedPlayerStatus(isPipMode, playerLifecycle)
            logInternal("IxmeRioLogType.CALLBACK", "onChangedPlayerStatus >> isPipMode=$isPipMode, playerLifecycle=${playerLifecycle.name}")
        }

        internal fun onError(
            context: Context,
            error: IxmeRioCommonError
        ) {
            if (handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            // One error fires both onError overloads: first the string form, with the code as text
            // and a null message as an empty string, then the typed form. A handler that
            // implements both sees each error twice.
            handler?.onError(context, error.code.toString(), error.message ?: "")
            handler?.onError(context, error)
            logInternal("IxmeRioLogType.CALLBACK", "onError >> $error")
        }

        internal fun customAction(
            context: Context,
            id: String,
            type: String,
            payload: JSONObject,
            callback: IxmeRioHandlerCallback
        ) {
            if (handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            // Both overloads receive the same action, the second one with the payload as JSON
            // text, and they share one callback.
            handler?.handleCustomAction(context, id, type, payload, callback)
            handler?.handleCustomAction(context, id, type, payload.toString(), callback)
            logInternal("IxmeRioLogType.CALLBACK", "handleCustomAction >> id=$id, type=$type, payload=$payload")
        }

        internal fun navigation(context: Context, url: String) {
            if (handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            // The handler alone decides what to do with the URL; the stored ActionType is not read
            // here.
            handler?.handleNavigation(context, url)
            logInternal("IxmeRioLogType.CALLBACK", "handleNavigation >> url=$url")
        }

        internal fun logInternal(type: String, message: String) {
            // All callback logging goes through debugIxmeRioLog, and the type argument is only
            // part of the text.
            debugIxmeRioLog("IxmeRio Log internal type : $type message : $message")
        }

        internal fun downloadCoupon(
            context: Context,
            couponId: String,
            callback: IxmeRioHandlerCallback
        ) {
            if (handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            handler?.handleDownloadCoupon(context, couponId, callback)
            logInternal("IxmeRioLogType.CALLBACK", "handleDownloadCoupon >> couponId=$couponId")
        }

        /**
         * Leaves the handler, endpoint, system bar colors, status bar visibility, PIP enablement,
         * screen capture, resize mode and query parameters unchanged. IxmeRioCommon is disposed
         * as well.
         */
        internal fun resetOptions() {
            actionTypeOnHandleNavigation =
                ActionType.PIP
            pipRatio = IxmeRioPIPRatio.RATIO_9X16
            isKeepPlayVideoOnHeadphoneUnplugged = false
            isMuteVideoOnHeadphoneUnplugged = false
            isAutoResumeVideoOnCallEnded = true
            isEnterPipModeOnBackPressed = false
            isAutoCloseWhenAppDestroyed = true
            isMuteWhenPlayStart = false
            isMixAudio = true
            IxmeRioCommon.dispose()
            progressColor = 0
            animationImageDrawable = 0
        }

        internal fun setFromForAnalytics(from: IxmeRioAnalytics.From) {
            // Stored for one build only, since volatilizeParameters drops it. The enum name is
            // lowercased with the default locale.
            queryParameters["_from"] = from.name.lowercase(Locale.getDefault())
        }

        internal fun release() {
            // Clears the fragment manager so dialogs can no longer be added. It then publishes the
            // idle status, not PIP and no lifecycle, through setValue, which needs the main
            // thread.
            playerFragmentManager = null
            _playerStatusLiveData.setValue(IxmeRioPlayerStatus(false, null))
        }

        // Counts app activities other than a player launched alone in its own task
        internal fun isAlive(context: Context?): Boolean {
            // A null context or a missing ActivityManager counts as not alive.
            val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            var result = false
            // Any exception while reading task info is swallowed and reported as not alive.
            try {
                var runningCount = 0
                for (task in am.appTasks) {
                    if (task.taskInfo == null) {
                        continue
                    }
                    // Example: a single task holding only the player, 1 activity, gives a count of
                    // 0 and so false. A task with a main activity plus the player, 2 activities,
                    // gives 2 and so true. A task whose only activity is something else also
                    // counts.
                    val sameActivityLaunchedAlone =
                        (task.taskInfo.numActivities == 1
                                && task.taskInfo.topActivity != null
                                && task.taskInfo.topActivity?.className == IxmeRioPlayerActivity::class.java.name)
                    if (!sameActivityLaunchedAlone) {
                        runningCount += task.taskInfo.numActivities
                    }
                }
                if (runningCount > 0) {
                    result = true
                }
            } catch (e: Exception) {
            }
            return result
        }

        private fun isRunningActivity(context: Context, activityName: String): Boolean {
            // Walks only this app's tasks from appTasks, and any error while reading them counts
            // as not running.
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            try {
                for (task in am.appTasks) {
                    if (task.taskInfo != null && task.taskInfo.topActivity != null) {
                        if (task.taskInfo.topActivity?.className == activityName) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        private fun startLivePlayerActivity(context: Context?, ixmerioSessionId: String) {
            // Without a context in IxmeRioCommon nothing is started. A null context argument also
            // starts nothing, but the handler may still be installed.
            if (getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            if (handler == null) {
                // Installed so that the handler checks in the forwarding methods pass; a later
                // setHandler call replaces it.
                handler = IxmeRioNoOpNavigationHandler()
            }
            if (activityOptionsCompatForPreviewTransitionAnimation == null) {
                context?.startActivity(videoViewIntent(context, ixmerioSessionId))
            } else {
                context?.startActivity(
                    videoViewIntent(context, ixmerioSessionId),
                    activityOptionsCompatForPreviewTransitionAnimation?.toBundle()
                )
                // Cleared after one use so later launches do not replay the transition.
                activityOptionsCompatForPreviewTransitionAnimation = null
            }
        }

        /**
         * Copies only the top-level entries, so nested objects and arrays stay JSONObject and
         * JSONArray values, and JSON null stays JSONObject.NULL. A null receiver gives null.
         */
        @Throws(JSONException::class)
        private fun JSONObject?.toMap(): Map<String, Any>? {
            if (this == null) {
                return null
            }
            val map = HashMap<String, Any>()
            val iterator = keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = get(key)
                map[key] = value
            }
            return map
        }
    }

    /**
     * Setters and commands of the public API, implemented by the companion. The default arguments
     * declared here apply to Kotlin calls made through it.
     */
    @Keep
    interface Input {

        @Deprecated("Use `IxmeRio.setAccessKey(accessKey: String)` instead.", ReplaceWith("IxmeRio.setAccessKey(accessKey: String)"))
        fun configure(accessKey: String)

        fun addParameter(
            key: String,
            value: String?
        )

        fun removeParameter(key: String)

        fun setVisibleStatusBar(isVisible: Boolean)

        fun setSoundFocusHandling(listener: OnAudioFocusListener?)

        fun close()

        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        fun play(campaignKey: String)

        /**
         * Resume paused video player or open new player with campaign key.
         *
         * @param keepWindowStateOnPlayExecuted Resume paused video player when call resume on succeeded.
         */
        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        fun play(
            context: Context,
            campaignKey: String,
            keepWindowStateOnPlayExecuted: Boolean
        )

        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        fun play(
            context: Context,
            campaignKey: String
        )

        /**
         * Resume paused video player or open new player with campaign key.
         */
        fun play(
            context: Context,
            data: IxmeRioPlayerData
        )

        fun setLoadingProgressColor(@ColorInt colorInt: Int)

        @Deprecated("Use `IxmeRio.setLoadingAnimation(@DrawableRes drawableRes: Int)` instead.")
        fun setLoadingProgressColor(hexColor: String?)

        /**
         * Set loading animation for loading not yet loaded video.
         */
        fun setLoadingAnimation(@DrawableRes drawableRes: Int)

        /**
         * Set a Typeface for use in the player's chatting window.
         */
        @Deprecated("Use `IxmeRioCommon.setTextTypeface(typeface: Typeface?)` instead.",
            ReplaceWith("IxmeRioCommon.setTextTypeface(typeface: Typeface?)"))
        fun setChatViewTypeface(
            inputBoxTypeface: Typeface?,
            sendButtonTypeface: Typeface?
        )

        fun setChatViewTypeface(typeface: Typeface?)

        fun showShareDialog(intent: Intent)
        fun showShareDialog(url: String)

        /**
         * Set mixing audio focus with other media playing in background.
         */
        fun setMixWithOthers(isMixAudio: Boolean)

        /**
         * Set play video on mute mode.
         */
        fun setMuteWhenPlayStart(isMuted: Boolean)

        @Deprecated("Use `IxmeRio.setUtmSource(utmSource: String?)` instead.")
        fun setAdId(adId: String?)

        /**
         * Set UTM source data
         * @param utmSource
         */
        fun setUtmSource(utmSource: String?)

        /**
         * Set UTM medium data
         * @param utmMedium
         */
        fun setUtmMedium(utmMedium: String?)

        /**
         * Set UTM campaign data
         * @param utmCampaign
         */
        fun setUtmCampaign(utmCampaign: String?)

        /**
         * Set UTM content data
         * @param utmContent
         */
        fun setUtmContent(utmContent: String?)

        /**
         * Set campaign key.
         */
        fun setCampaignKey(campaignKey: String)

        fun setNextActionOnHandleNavigation(type: ActionType)

        fun setAutoResumeVideoOnCallEnded(isAutoResume: Boolean)

        fun setKeepPlayVideoOnHeadphoneUnplugged(
            isKeep: Boolean,
            isMute: Boolean
        )

        fun setEnterPipModeOnBackPressed(isEnterPipMode: Boolean)

        /**
         * Set close behavior when App is closed.
         */
        fun setAutoCloseWhenAppDestroyed(
            isAutoClosed: Boolean
        )

        /**
         * Determine how to handle intent action when `navigation` called.<br></br>
         * Default is `PIP`
         */
        fun setActionTypeOnHandleNavigation(type: ActionType)

        /**
         * Set video player size percentage of PIP mode window.
         */
        fun setPIPRatio(pipRatio: IxmeRioPIPRatio)

        /**
         * Set text of UI String Resource.
         */
        @Deprecated("Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        fun setUiMessage(
            type: UiMessageType,
            message: String
        )

        /**
         * Set text of UI String Resource.
         */
        @Deprecated("Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        fun setUiMessage(
            type: UiMessageType,
            @StringRes res: Int
        )

        @Deprecated("Use `IxmeRio.setSystemBarColor(IxmeRioPlayerSystemBarColorData().apply { statusBarColor = Color.TRANSPARENT })` instead.")
        fun setStatusBarTransparent(isEnabled: Boolean)

        fun setSystemBarColor(data: IxmeRioPlayerSystemBarColorData)

        @Deprecated("Not used.")
        fun init(app: Application)

        @Deprecated("Not used.")
        fun setKeepAspectOnTabletPortrait(isKeep: Boolean)

        /**
         * Sets the `Handler` to process called from IxmeRio.
         */
        fun setHandler(handler: IxmeRioHandler)

        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead. IxmeRioPlayerData `keepWindowStateOnPlayExecuted` argument")
        fun fullSize()

        @Deprecated("Use `IxmeRio.setUser(user: IxmeRioCommonUser?)` instead.")
        fun setUser(user: IxmeRioUser)

        fun setUser(user: IxmeRioCommonUser?)
        fun resetUser()

        /**
         * Set access key.
         */
        fun setAccessKey(accessKey: String)

        fun setAuthToken(authToken: String)

        /**
         * Set app version of the SDK app.
         *
         * @param appVersion version of the SDK app.
         */
        fun setAppVersion(appVersion: String)

        fun setUsingLocalLanding(isUsed: Boolean)

        /**
         * Set base URL of the player page.
         *
         * @param endpoint player page URL.
         */
        fun setEndpoint(endpoint: String?)

        fun setShareScheme(shareSchemeUrl: String?)

        fun setResizeMode(resizeMode: IxmeRioResizeMode)

        fun mute()
        fun unmute()

        /**
         * parameter defaults to null, so callers may leave it out.
         */
        fun sendEvent(
            context: Context,
            name: String,
            feature: IxmeRioLog.Feature,
            parameter: Map<String, Any?>? = null
        )

        fun sendEvent(
            context: Context,
            name: String,
            feature: IxmeRioLog.Feature,
            campaignKey: String?,
            parameter: Map<String, Any?>? = null
        )

        @Deprecated("Use `IxmeRioCommon.sendCommandMessage(command: String?, payload: Map<String, Any?>)` instead.")
        @Throws(JSONException::class)
        fun sendCommandMessage(command: String?, payload: String?)

        fun sendCommandMessage(command: String?, payload: Map<String, Any?>)
        fun showDialogFragment()
        fun hideDialogFragment()
        fun closeDialogFragment()
        fun showDialogFragment(dialogFragment: DialogFragment?)

        @Deprecated("Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.")
        fun showPreviewPopup(data: IxmeRioPreviewData)
        fun showPreviewPopup(activity: Activity, data: IxmeRioPreviewData): IxmeRioPreview?
        fun hidePreviewPopup()
        fun startPictureInPicture()
        fun stopPictureInPicture()
        fun setPreviewTransitionAnimation(
            activity: Activity,
            view: View?
        )

        fun setEnabledPictureInPictureMode(isEnabled: Boolean)
        fun setPlayerScreenCaptureEnabled(isEnabled: Boolean)


        /**
         * Defaults: transition, vibration, no close button and the bottom-right position.
         */
        @Deprecated("Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.")
        fun showPreviewPopup(
            activity: Activity,
            accessKey: String,
            campaignKey: String,
            canTransition: Boolean = true,
            canVibrated: Boolean = true,
            useCloseButton: Boolean = false,
            position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT
        )
    }

    /**
     * Getters and queries of the public API, implemented by the companion. intentPlay belongs to
     * it even though it writes to the shared parameter map.
     */
    @Keep
    interface Output {
        /**
         * Get current player status.
         */
        fun getStatus(): Status

        fun isSuccessCampaignJoin(): Boolean

        fun isEnterPipModeOnBackPressed(): Boolean

        fun isAutoResumeVideoOnCallEnded(): Boolean

        fun isKeepPlayVideoOnHeadphoneUnplugged(): Boolean

        /**
         * Play video on mute mode when headphone is unplugged.
         */
        fun isMuteVideoOnHeadphoneUnplugged(): Boolean

        /**
         * Play video on mute mode.
         */
        fun isMuteWhenPlayStart(): Boolean

        @Deprecated("Not used.")
        fun isKeepAspectOnTabletPortrait(): Boolean

        /**
         * Get close behavior when App is closed.
         */
        fun isAutoCloseWhenAppDestroyed(): Boolean

        /**
         * Get text of UI String Resource.
         */
        @Deprecated("Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        fun getUiMessage(type: UiMessageType): String?
        fun isPlayerScreenCaptureEnabled(): Boolean
        fun isMixWithOthers(): Boolean
        fun isVisibleStatusBar(): Boolean

        /**
         * Get video player size percentage of PIP mode window.
         */
        fun getPIPRatio(): IxmeRioPIPRatio

        /**
         * Get current player status.
         */
        val playerStatusLiveData: LiveData<IxmeRioPlayerStatus>

        /**
         * Determine how to handle intent action when `navigation` called.<br></br>
         * Default is `PIP`
         */
        fun getActionTypeOnHandleNavigation(): ActionType

        fun getNextActionOnHandleNavigation(): ActionType

        fun getAuthToken(): String?

        /**
         * Get app version of the SDK app.
         */
        fun getAppVersion(): String?

        fun getSDKVersion(): String
        fun getPlayerFragmentManager(): FragmentManager?
        fun isEnabledPictureInPictureMode(): Boolean
        fun isRunningPlayer(context: Context?): Boolean
        fun isShowingPreviewPopup(): Boolean

        /**
         * Builds an intent that opens a new player with campaign key.
         */
        fun intentPlay(
            context: Context,
            data: IxmeRioPlayerData
        ): Intent
    }

    /**
     * How navigation is handled. PIP is the starting value, and resetOptions restores it.
     */
    @Keep
    enum class ActionType {
        PIP, KEEP, CLOSE
    }

    @Keep
    enum class CouponPopupStatus {
        SHOW, HIDE, KEEP
    }

    @Keep
    enum class CouponPopupResultAlertType {
        ALERT, TOAST
    }

    /**
     * Passed with the PIP flag to changedPlayerStatus and on to the handler. The idle status uses
     * null instead of one of these values.
     */
    @Keep
    enum class PlayerLifecycle {
        CREATED,
        CLOSING,
        DESTROYED
    }

    /**
     * None is the starting value. play with IxmeRioPlayerData treats PIP and InAppPIP as states
     * where a running player can be refreshed instead of relaunched, while the legacy play and
     * fullSize check only PIP.
     */
    @Keep
    enum class Status {
        None, PIP, Full, InAppPIP
    }

    /**
     * Has one value, so the when blocks in the UI message methods need no else branch.
     */
    @Deprecated("Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
    @Keep
    enum class UiMessageType {
        NOT_SUPPORT_PIP
    }
}
