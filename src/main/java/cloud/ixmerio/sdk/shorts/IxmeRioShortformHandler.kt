package cloud.ixmerio.sdk.shorts

import android.content.Context
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

/**
 * Handler for shorts events.
 */
@Keep
open class IxmeRioShortformHandler {

    /**
     * Called when an error occurs.
     *
     * @param context The context.
     * @param error Common error information.
     */
    open fun onError(context: Context, error: IxmeRioCommonError) {}

    /**
     * Called when share functionality is triggered.
     *
     * @param context The context.
     * @param data Shorts share data.
     */
    open fun onShare(context: Context, data: IxmeRioShortformShareData) {}

    /**
     * Called when share functionality is triggered.
     *
     * @param context The context.
     * @param url URL to share.
     */
    open fun onShare(context: Context, url: String) {}

    /**
     * Called when a shorts-related event occurs.
     *
     * @param context The context.
     * @param messenger Shorts message listener.
     * @param command Command string.
     * @param payload Additional data (Map).
     */
    open fun onEvent(context: Context, messenger: IxmeRioShortformMessageListener?, command: String, payload: Map<String, Any>) {}

    /**
     * Called when shorts is attached.
     *
     * @param data Shorts data.
     */
    open fun onShortsAttached(data: IxmeRioShortformData) {}

    /**
     * Called when shorts is detached.
     *
     * @param data Shorts data.
     */
    open fun onShortsDetached(data: IxmeRioShortformData) {}

    /**
     * Called when shorts view is created.
     */
    open fun onCreate() {}

    /**
     * Called when shorts view is destroyed.
     */
    open fun onDestroy() {}

    /**
     * Returns null by default; a subclass overrides it to receive banner clicks.
     */
    open val onClickBannerListener : IxmeRioShortformUrlListener? get() = null
    /**
     * Returns null by default; a subclass overrides it to receive product clicks.
     */
    open val onClickProductListener : IxmeRioShortformProductListener? get() = null
}
