package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.CoroutineScope

/**
 * 미리보기 닫기 버튼 클릭 이벤트를 전달한다.
 */
internal class IxmeRioShortformPreviewInitClosure1x1(
    private val preview: IxmeRioShortformPreview,
    private val shorts: IxmeRioShortformData?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; both calls run in the caller's coroutine, one after the other.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // preview.context is passed as the activity. If the handler is null, only the trace below
        // is sent.
        preview.shortformHandler?.onEvent(
            activity = preview.context,
            name = "PREVIEW_CLICK_CLOSE",
            data = IxmeRioShortformMessageShortsInNative(shorts).toMap(),
            description = null,
        )
        // parentSrn takes precedence over the shorts srn; both may be null.
        IxmeRioEvent.sendShortformEventTrace(
            IxmeRioShortformEventTraceRequest(
                shortsSrn = preview.parentSrn ?: shorts?.srn,
                category = "UI",
                action = "PREVIEW_CLICK_CLOSE",
                label = "PREVIEW",
                referrer = preview.referrer
            )
        )
    }
}
