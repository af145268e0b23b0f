/*
 * Builds a Braze in-app message listener bound to one activity. A click on the message or on one
 * of its buttons hides the message on the UI thread, then dispatches its URI 300 ms later on the
 * main looper. External-scheme URIs go to an ACTION_VIEW intent, and failures are logged to
 * Crashlytics. Other URIs lose their partnerid parameter and load in the app's last WebActivity,
 * or a new WebActivity is started.
 */
package com.ixrerex.boribori.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.ui.view.WebActivity

object BrazeUtils {
    fun getInAppMessageListener(activity: Activity): IInAppMessageManagerListener {
        return object : IInAppMessageManagerListener {
            override fun onInAppMessageClicked(message: IInAppMessage): Boolean {
                val action = message.uri
                Log.d("devuser", "BrazeUtils inAppMessageListener, onInAppMessageClicked, action: $action")
                handleClickUri(action)
                // Returning true tells Braze the click is handled, so its own default click action
                // is skipped.
                return true
            }

            override fun onInAppMessageButtonClicked(message: IInAppMessage, button: MessageButton): Boolean {
                val action = button.uri
                Log.d("devuser", "BrazeUtils inAppMessageListener, onInAppMessageButtonClicked, action: $action")
                handleClickUri(action)
                return true
            }

            private fun handleClickUri(uri: Uri?) {
                activity.runOnUiThread {
                    hideCurrentInAppMessage()
                }
                uri?.let {
                    // The hide is queued on the UI thread first, and dispatch waits 300 ms. A null
                    // URI only hides the message.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dispatchUri(it, activity)
                    }, 300)
                }
            }

            private fun hideCurrentInAppMessage() {
                BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
            }

            private fun dispatchUri(uri: Uri, activity: Activity) {
                if (Utils.isExternalScheme(uri.toString())) {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance()
                            .log("BrazeUtils clickInAppMessage activity: $activity, uri: $uri")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                } else {
                    // The partnerid query parameter is stripped before the URL reaches the in-app
                    // web view.
                    val uri_ =
                        Utils.removeQueryParameter(uri.toString(), "partnerid")
                    // An existing WebActivity that is the app's last activity reloads in place.
                    // Otherwise a new one opens with the app environment as dsCode.
                    when (val webActivity = BoriApplication.instance.lastActivity) {
                        is WebActivity -> webActivity.loadCurrentUrl(uri_)
                        else -> Utils.startWebActivity(
                            activity,
                            uri_,
                            dsCode = BoriApplication.instance.environment
                        )
                    }
                }
            }
        }
    }
}
