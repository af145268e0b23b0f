/*
 * Defines the callbacks an app subclasses to react to navigation, custom actions, coupon
 * downloads, campaign and player status, events, commands, sharing and errors. Only
 * handleNavigation must be overridden. Every other member does nothing by default, except
 * handleShare, which checks the URL and opens a share chooser. Deprecated overloads sit beside
 * their replacements, and handleShare reports a missing URL through both onError overloads.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData

import org.json.JSONObject

@Keep
abstract class IxmeRioHandler {
    abstract fun handleNavigation(context: Context, path: String)
    /**
     * A handler that receives a callback can report back through IxmeRioHandlerCallback, for
     * example with complete().
     */
    open fun handleCustomAction(context: Context, id: String, type: String, payload: JSONObject, callback: IxmeRioHandlerCallback) {}
    @Deprecated("Use `IxmeRioHandler.handleCustomAction(context: Context, id: String, type: String, payload: JSONObject, callback: IxmeRioHandlerCallback)` instead.")
    open fun handleCustomAction(context: Context, id: String, type: String, payload: String, callback: IxmeRioHandlerCallback) {}
    open fun handleDownloadCoupon(context: Context, couponId: String, callback: IxmeRioHandlerCallback) {}
    open fun onCampaignInfo(campaignInfo: JSONObject) {}
    open fun onSetUserName(jsonObject: JSONObject) {}
    open fun onChangeCampaignStatus(context: Context, campaignStatus: String) {}
    open fun onChangedPlayerStatus(isPipMode: Boolean, playerLifecycle: IxmeRio.PlayerLifecycle) {}

    open fun onEvent(context: Context, data: IxmeRioLog.Data) {}

    open fun onReceivedCommand(
        context: Context,
        command: String,
        data: JSONObject
    ) {

    }

    /**
     * A null or empty URL is reported as NOT_INITIALIZED_SHARE_URL to the new onError first and
     * then to the deprecated one. Nothing is launched in that case.
     */
    open fun handleShare(context: Context, data: IxmeRioPlayerShareData) {
        if (data.url.isNullOrEmpty()) {
            onError(context, IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL))
            // If the error has no message, the elvis return leaves the method here and skips the
            // deprecated call.
            onError(context, "${IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL).code}", (IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL).message ?: return))
            return
        }
        // A valid URL is sent as plain text through ACTION_SEND.
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, data.url)
        intent.type = "text/plain"
        // Wrapping the intent in a chooser with a null title shows the app picker instead of
        // opening a default target.
        val newIntent = Intent.createChooser(intent, null)
        context.startActivity(newIntent)
    }

    open fun onError(context: Context, error: IxmeRioCommonError) {}

    /**
     * please use onError(context: Context, error: IxmeRioCommonError) instead
     */
    @Deprecated("Use `IxmeRioHandler.onError(context: Context, error: IxmeRioCommonError)` instead.")
    open fun onError(context: Context, code: String, message: String) {}

    @Deprecated("Use `IxmeRioHandler.onEvent(context: Context, data: IxmeRioLog.Data)` instead.")
    open fun log(data: IxmeRioLog.Data) {}
}
