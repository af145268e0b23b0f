/*
 * Handles hiding of the preview. It looks up the shorts item at the player's current media index,
 * reports that the preview was hidden, then releases the video and destroys the preview. With
 * native event tracing on, the report is a handler event plus an event-trace request, both sent
 * from the activity's lifecycle scope; otherwise a single bridge message is sent instead.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.launch

/**
 * 미리보기 팝업이 숨겨질 때 이벤트를 전달하고 미리보기를 정리한다.
 */
internal class IxmeRioShortformPreviewPopupDismissAction(
    private val shortsList: List<IxmeRioShortformData>,
    private val preview: IxmeRioShortformPreview,
    private val isNativeEventTrace: Boolean,
    private val activity: Activity,
    private val handler: IxmeRioShortformHandler?,
    private val parentSrn: String?,
    private val referrer: String?,
) : () -> Unit {
    override fun invoke() {
        hidePreview()
    }

    private fun hidePreview() {
        // getOrNull yields null when the index is outside the list, and that null item is still
        // passed to both report paths.
        val data = shortsList.getOrNull(preview.currentMediaItemIndex)

        // In the tracing path, an activity that is not a LifecycleOwner launches nothing, so
        // neither the handler event nor the trace is sent.
        if (isNativeEventTrace) {
            (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                handler?.onEvent(
                    context = activity,
                    command = "PREVIEW_HIDDEN",
                    payload = IxmeRioShortformMessageShortsInNative(data).toMap(),
                    messenger = null,
                )
                // The trace uses the parent srn when one was given, falling back to the current
                // item's srn.
                IxmeRioEvent.sendShortformEventTrace(
                    IxmeRioShortformEventTraceRequest(
                        srn = parentSrn ?: data?.srn,
                        eventType = "VIEW",
                        eventName = "PREVIEW_HIDDEN",
                        eventCategory = "PREVIEW",
                        referrer = referrer
                    )
                )
            }
        } else {
            IxmeRioShortformBridgeInterface.sendMessage(
                IxmeRioShortformCustomerSendingMessage.ON_SHORTFORM_PREVIEW_HIDDEN,
                IxmeRioShortformMessageOnShortformPreviewHidden(data)
            )
        }

        // These run right away and do not wait for the launched reports to finish.
        preview.releaseVideo()
        preview.destroy()
    }
}
