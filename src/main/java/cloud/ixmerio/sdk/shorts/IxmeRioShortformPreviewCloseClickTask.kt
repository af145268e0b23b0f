/*
 * Reports a preview close click in two ways. First it sends a PREVIEW_CLICK_CLOSE event with the
 * shorts as payload to the preview's handler. Then it sends a UI event trace in the PREVIEW
 * category.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.CoroutineScope

/**
 * 미리보기 닫기 버튼 클릭 이벤트를 전달한다.
 */
internal class IxmeRioShortformPreviewCloseClickTask(
    private val preview: IxmeRioShortformPreview,
    private val shorts: IxmeRioShortformData?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no handler, only the event trace below is sent.
        preview.handler?.onEvent(
            context = preview.context,
            command = "PREVIEW_CLICK_CLOSE",
            payload = IxmeRioShortformMessageShortsInNative(shorts).toMap(),
            messenger = null,
        )
        // The preview's parentSrn takes precedence over the shorts' own srn; both may be null.
        IxmeRioEvent.sendShortformEventTrace(
            IxmeRioShortformEventTraceRequest(
                srn = preview.parentSrn ?: shorts?.srn,
                eventType = "UI",
                eventName = "PREVIEW_CLICK_CLOSE",
                eventCategory = "PREVIEW",
                referrer = preview.referrer
            )
        )
    }
}
