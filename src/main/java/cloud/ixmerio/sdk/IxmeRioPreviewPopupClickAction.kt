/*
 * Handles a tap on the popup preview. It always logs a detail-click event, and unless a custom
 * action is configured, it opens the full player for the same campaign under the same session id.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.network.IxmeRioEvent

/**
 * @suppress
 */
internal class IxmeRioPreviewPopupClickAction(private val preview: IxmeRioPreview?, private val data: IxmeRioPreviewData, private val activity: Activity): () -> Unit {
    override fun invoke() {
        val livePreview = preview ?: return
        livePreview.sendEventTrace(
            eventName = "PREVIEW_CLICK_DETAIL",
            eventCategory = IxmeRioEvent.EventCategory.DETAIL_PLAYER,
            eventType = IxmeRioEvent.EventType.USER,
            ixmerioSessionId = livePreview.ixmerioSessionId
        )
        // With a custom action, only the event is sent, and navigation is left to the host.
        if(data.useCustomAction) return
        // The transition animation is skipped on tablets and whenever transitions are disabled.
        if (data.canTransition && !activity.isTablet) IxmeRio.setPreviewTransitionAnimation(activity, livePreview)
        IxmeRio.play(activity, IxmeRioPlayerData(data.campaignKey).apply { keepWindowStateOnPlayExecuted = false; referrer = data.referrer; }, livePreview.ixmerioSessionId)
    }
}
