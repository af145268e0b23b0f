/*
 * Wraps the IxmeRio player SDK in one singleton that the app's screens share. It sets the loading
 * animation and back-key picture-in-picture behavior, and it mirrors the app's login state into
 * the SDK user. It also installs a handler that sends player navigation, login requests and shares
 * into the app's WebActivity, and it starts previews and live playback. showPreview writes the
 * campaign key into IxmeRioKeyValue, and playLive and setShareUrl read whatever key is stored
 * there at call time. The WebView reference is held across calls until clearWebView or another
 * setter replaces it.
 */
package com.ixrerex.boribori.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.WebView

import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.IxmeRioHandler
import cloud.ixmerio.sdk.IxmeRioHandlerCallback
import cloud.ixmerio.sdk.IxmeRioPlayerData
import cloud.ixmerio.sdk.IxmeRioPlayerShareData
import cloud.ixmerio.sdk.IxmeRioPreview
import cloud.ixmerio.sdk.IxmeRioPreviewData
import cloud.ixmerio.sdk.IxmeRioUser
import cloud.ixmerio.sdk.IxmeRioUserGender
import cloud.ixmerio.sdk.common.IxmeRioCommon

import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.ui.view.WebActivity
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

import org.json.JSONException
import org.json.JSONObject

/**
 * The object keeps a WebView in a static field, and that reference lives as long as the process
 * unless clearWebView drops it or a setter overwrites it.
 */
@SuppressLint("StaticFieldLeak")
object IxmeRioUtils {

    const val schemeUrlKey = "schemeUrl"
    const val isIxmeRioPlayKey = "isIxmeRioPlay"
    /**
     * This field is written by setWebView and by setIxmeRioHandler, and clearWebView clears its
     * focus before releasing it.
     */
    private var webView: WebView? = null

    fun clearWebView() {
        webView?.clearFocus()
        webView = null
    }

    fun setWebView(webView: WebView?) {
        this.webView = webView
    }

    /**
     * These calls go through the SDK's static setters and do not depend on any campaign key or
     * user.
     */
    fun configurePlayer () {
        IxmeRio.setLoadingAnimation(R.drawable.loading_animation)
        //to move the PIP state when you press the device's back key while watching the player.
        IxmeRio.setEnterPipModeOnBackPressed(true)
    }

    /**
     * Builds the IxmeRioUser from the raw id, the masked form that Utils.maskString returns,
     * userCode and gender, then hands it to the SDK.
     */
    fun setUser(userId: String?, userName: String?, userCode : Int?, gender : IxmeRioUserGender?) {
        // the masked user id is shown as the user name
        val userHash: String? = Utils.maskString(userId)
        IxmeRio.setUser(IxmeRioUser(userId, userHash, userCode, gender))
    }

    /**
     * A logged-in session sends a user with no code and Neutral gender, and any other state clears
     * the SDK user. The LOGIN_REQUIRED command repeats the logged-in half of this logic.
     */
    fun setUserFromViewModel(dataStoreViewModel: DataStoreViewModel) {
        if (Utils.isLoggedIn(dataStoreViewModel)) {
            val memberId: String? = if (Utils.isMemberLoggedIn(dataStoreViewModel)) Utils.getUserId(dataStoreViewModel) else null
            val userId: String? = Utils.getUserName(dataStoreViewModel)
            // The masked member id becomes the display name and the value from getUserName is
            // passed as the name; a non-member login sends a null member id.
            setUser(memberId, userId, null, IxmeRioUserGender.Neutral)
        } else {
            resetUser()
        }
    }

    fun resetUser() {
        IxmeRio.resetUser()
    }


    /**
     * Passing true starts picture-in-picture and false stops it. The handler passes true when it
     * opens a page in the app.
     */
    fun setPictureInPicture(isClose : Boolean) {
        if(isClose) IxmeRio.startPictureInPicture() else IxmeRio.stopPictureInPicture()
    }

    /**
     * The campaign key is read when this method is called, so the url carries the key from the
     * most recent showPreview or its earlier value.
     */
    fun setShareUrl() {
        val shareUrl = "https://m.shop.example/ixmeRioPlayer?campaignKey=" + IxmeRioKeyValue.ixmeRioValue

        Log.d("devlog", "setIxmeRioShareUrl, campaignKey: ${IxmeRioKeyValue.ixmeRioValue}, shareUrl: $shareUrl")
        IxmeRio.setShareScheme(shareUrl)
    }

    /**
     * Each call replaces the SDK handler with a new object that captures this dataStoreViewModel,
     * so later login checks in the callbacks read this view model.
     */
    fun setIxmeRioHandler(dataStoreViewModel: DataStoreViewModel, webView: WebView?) {
        this.webView = webView

        IxmeRio.setHandler(object : IxmeRioHandler() {
            // convert url to android handler, excluded custom action.
            override fun handleNavigation(context: Context, url: String) {
                Log.i("", "ixmeRio_handleNavigation_ url=$url")
                // The safe cast yields null both when there is no last activity and when the last
                // activity is some other type.
                val webActivity = BoriApplication.getInstance().lastActivity as? WebActivity

                if (webActivity == null) {
                    // With no WebActivity as the last activity, a new one is started with the url
                    // after toMobileUrl, and the player is moved to PIP so the page is
                    // visible.
                    Utils.startWebActivity(context, Utils.toMobileUrl(url), "", "", BoriApplication.getInstance().environment)
                    setPictureInPicture(true)
                } else {
                    // Reusing the open WebActivity loads the url in place and leaves the
                    // picture-in-picture state unchanged.
                    webActivity.loadCurrentUrl(Utils.toMobileUrl(url))
                }
            }

            override fun onChangedPlayerStatus(isPipMode: Boolean, playerLifecycle: IxmeRio.PlayerLifecycle) {
                super.onChangedPlayerStatus(isPipMode, playerLifecycle)
                Log.i("", "ixmeRio_onChangedPlayerStatus_ isPipMode=$isPipMode, playerLifecycle=$playerLifecycle")

                // The flag is true only while the lifecycle is CREATED, and every other lifecycle
                // value sets it to false.
                SingletonData.refreshing = playerLifecycle == IxmeRio.PlayerLifecycle.CREATED
            }

            override fun onReceivedCommand(context: Context, command: String, data: JSONObject) {
                super.onReceivedCommand(context, command, data)
                Log.i("", "ixmeRio_onReceivedCommand_ command=$command, data=$data")

                // Only LOGIN_REQUIRED has an effect here, since CLICK_BACK_BUTTON and any other
                // command fall through with no action.
                when(command) {
                    "LOGIN_REQUIRED" -> {
                        // When the user is already logged in, the user is sent to the SDK again
                        // and picture-in-picture is stopped before the optional url is handled.
                        if (Utils.isLoggedIn(dataStoreViewModel)) {
                            val memberId: String? = if (Utils.isMemberLoggedIn(dataStoreViewModel)) Utils.getUserId(dataStoreViewModel) else null
                            val userId: String? = Utils.getUserName(dataStoreViewModel)
                            setUser(memberId, userId, null, IxmeRioUserGender.Neutral)
                            setPictureInPicture(false)
                        } else {
                            // The login page follows the same choice as navigation: it loads in
                            // the open WebActivity if there is one, otherwise a new one is
                            // started.
                            val webActivity = BoriApplication.getInstance().lastActivity as? WebActivity
                            if (webActivity == null) {
                                Utils.startWebActivity(context, "https://m.shop.example/member/login?prePage=appHome", "", "", BoriApplication.getInstance().environment)
                            } else {
                                webActivity.loadCurrentUrl("https://m.shop.example/member/login?prePage=appHome")
                            }

                            setPictureInPicture(true)
                            return
                        }

                        // This block runs only after the logged-in branch; the logged-out branch
                        // returns once the login page is open. A payload without "url" throws
                        // JSONException, which is logged and the url is not opened.
                        try {
                            val url = data.getString("url")

                            val webActivity = BoriApplication.getInstance().lastActivity as? WebActivity

                            if (webActivity == null) {
                                Utils.startWebActivity(context, Utils.toMobileUrl(url), "", "", BoriApplication.getInstance().environment)
                                setPictureInPicture(true)
                            } else {
                                webActivity.loadCurrentUrl(Utils.toMobileUrl(url))
                            }

                        } catch (e: JSONException) {
                            Log.e("", "ixmeRio_onReceivedCommand_ no url in data", e)
                        }
                    }
                    "CLICK_BACK_BUTTON" -> {
                    }
                    else -> {}
                }
            }

            // This callback only logs the action.
            override fun handleCustomAction(
                context: Context,
                id: String,
                type: String,
                payload: String,
                ixmeRioHandlerCallback: IxmeRioHandlerCallback,
            ) {
                Log.i("", "ixmeRio_handleCustomAction_ id=$id, type=$type, payload=$payload, ixmeRioHandlerCallback=$ixmeRioHandlerCallback")
            }

            override fun handleShare(context: Context, data: IxmeRioPlayerShareData) {
                Log.i("", "ixmeRio_handleShare_ shareUrl=${data.url}")
                // The url supplied by the SDK in the share data is passed unchanged to the app's
                // text share intent.
                Utils.shareTextIntent(context, data.url)
            }

            override fun onCampaignInfo(campaignInfo: JSONObject) {
                super.onCampaignInfo(campaignInfo)
                Log.i("", "ixmeRio_onCampaignInfo_ campaignInfo=$campaignInfo")
            }

            override fun onSetUserName(jsonObject: JSONObject) {
                super.onSetUserName(jsonObject)
                Log.i("", "ixmeRio_onSetUserName_ jsonObject=$jsonObject")
            }

            // This callback only logs the coupon id.
            override fun handleDownloadCoupon(
                context: Context,
                couponId: String,
                ixmeRioHandlerCallback: IxmeRioHandlerCallback,
            ) {
                Log.i("", "ixmeRio_handleDownloadCoupon_ couponId=$couponId, ixmeRioHandlerCallback=$ixmeRioHandlerCallback")
            }

            override fun onError(context: Context, code: String, message: String) {
                super.onError(context, code, message)
                Log.i("", "ixmeRio_onError_ code=$code, message=$message")
            }

            override fun onChangeCampaignStatus(context: Context, campaignStatus: String) {
                super.onChangeCampaignStatus(context, campaignStatus)
                Log.i("", "ixmeRio_onChangeCampaignStatus_ campaignStatus=$campaignStatus")
            }

        })
    }

    /**
     * Sets the access key on IxmeRio, then plays the stored campaign with
     * keepWindowStateOnPlayExecuted set to false for this play.
     */
    fun playLive(context : Context) {
        IxmeRio.setAccessKey(IxmeRioKeyValue.ixmeRioKey)
        val ixmeRioPlayerData = IxmeRioPlayerData(IxmeRioKeyValue.ixmeRioValue)
        ixmeRioPlayerData.keepWindowStateOnPlayExecuted = false
        IxmeRio.play(context, ixmeRioPlayerData)
    }

    fun showPreview(activity: Activity, campaignKey: String) {
        // Here the access key is set through IxmeRioCommon, while playLive sets it through
        // IxmeRio.
        IxmeRioCommon.setAccessKey(IxmeRioKeyValue.ixmeRioKey)
        // The campaign key is stored in IxmeRioKeyValue, so a later playLive or setShareUrl uses
        // the key of the most recently shown preview.
        IxmeRioKeyValue.ixmeRioValue = campaignKey

        val ixmeRioPreviewData = IxmeRioPreviewData(IxmeRioKeyValue.ixmeRioValue)
        ixmeRioPreviewData.useCloseButton = true
        // The width and height get the same 200 dp converted by Utils.dpToPx for this activity, so
        // the popup is square.
        ixmeRioPreviewData.width = Utils.dpToPx(activity, 200f)
        ixmeRioPreviewData.height = Utils.dpToPx(activity, 200f)
        // A new IxmeRioCloseListener is attached to each preview that is shown.
        ixmeRioPreviewData.onCloseListener = IxmeRioCloseListener()

        IxmeRio.showPreviewPopup(activity, ixmeRioPreviewData)
    }

    /**
     * Because of JvmStatic, Java callers can invoke dismissPreview on the class without going
     * through INSTANCE.
     */
    @JvmStatic
    fun dismissPreview(view: IxmeRioPreview) {
        // The canceled flag is set before the preview view is destroyed.
        SingletonData.canceled = true
        view.destroy()
    }
}
