/*
 * Reports that a preview was shown, in two steps run in order within one suspend call. First, the
 * preview's handler, if any, receives a PREVIEW_SHOWN event carrying the given shorts. Then a VIEW
 * event trace in the PREVIEW category is sent with the preview's referrer.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.CoroutineScope

internal class IxmeRioShortformPreviewShownEventTask(
    private val preview: IxmeRioShortformPreview,
    private val context: Context,
    private val shorts: IxmeRioShortformData?,
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        preview.handler?.onEvent(
            context = context,
            messenger = null,
            command = "PREVIEW_SHOWN",
            payload = IxmeRioShortformMessageShortsInNative(shorts = shorts).toMap()
        )
        // The srn comes from the preview's parent srn, falling back to the shorts item's own; both
        // may be null.
        val shortformEventTraceRequest = IxmeRioShortformEventTraceRequest(
            srn = preview.parentSrn ?: shorts?.srn,
            eventName = "PREVIEW_SHOWN",
            eventType = "VIEW",
            eventCategory = "PREVIEW",
            referrer = preview.referrer
        )
        IxmeRioEvent.sendShortformEventTrace(
            request = shortformEventTraceRequest
        )
    }
}
