/*
 * Handles a click on the preview popup. It picks the shorts the preview is currently on,
 * optionally starts the transition animation, opens the player unless a custom action is set, and
 * reports the click. Opening the player first loads the SDK config, and that config decides
 * whether the player receives relatedData. The click is reported either to the handler plus an
 * event trace, or as a bridge message, depending on isNativeEventTrace. Opening the player and the
 * handler report both run only when the activity is a LifecycleOwner.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.IxmeRioNetwork
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.launch

/**
 * 미리보기 팝업 클릭 시 숏폼 플레이어를 열고 클릭 이벤트를 전달한다.
 */
internal class IxmeRioShortformPreviewPopupClickAction(
    private val shortsList: List<IxmeRioShortformData>,
    private val preview: IxmeRioShortformPreview,
    private val canTransition: Boolean,
    private val activity: Activity,
    private val useCustomAction: Boolean,
    private val isNativeEventTrace: Boolean,
    private val handler: IxmeRioShortformHandler?,
    private val referrer: String?,
    private val relatedData: IxmeRioShortformRelatedData?,
    private val parentSrn: String?,
) : () -> Unit {
    override fun invoke() {
        openShorts()
    }

    private fun openShorts() {
        // The player launch and the click's event trace share this one session id.
        val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
        // getOrNull stops an out-of-range index from throwing; data is then null, and the player
        // opens with a null shortsId.
        val data = shortsList.getOrNull(preview.currentMediaItemIndex)

        // The animation is set up before any coroutine is launched, so it still runs when
        // useCustomAction skips opening the player.
        if (canTransition) {
            IxmeRioShortform.setPreviewTransitionAnimation(activity, preview)
        }

        // With useCustomAction set, the SDK opens nothing itself; only the click report below
        // runs.
        if (useCustomAction.not()) {
            (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                // 설정 조회 중 발생한 오류만 핸들러로 전달한다
                val sdkConfig = try {
                    val response = IxmeRioNetwork.getSafeShortsConfig()
                    // A config response without sdk ends the coroutine without opening the player
                    // or calling the handler.
                    response.sdk ?: return@launch
                } catch (error: Exception) {
                    // Only a IxmeRioCommonError with a non-null context reaches the handler;
                    // other exceptions are dropped without opening the player.
                    handler?.onError(preview.context ?: return@launch, error as? IxmeRioCommonError ?: return@launch)
                    return@launch
                }
                // When this is true the player opens without relatedData; when false, relatedData
                // is passed as well. Both branches start playback at the preview's current
                // position.
                if (sdkConfig.previewDetailCollectionListAll) {
                    IxmeRioShortform.play(
                        activity,
                        IxmeRioShortformCollectionData(
                            shortsId = data?.shortsId,
                            referrer = referrer
                        ),
                        handler = handler,
                        isEnterPreview = true,
                        startPositionMs = preview.currentPosition,
                        ixmerioSessionId = sessionId,
                    )
                } else {
                    IxmeRioShortform.play(
                        activity,
                        IxmeRioShortformCollectionData(
                            shortsId = data?.shortsId,
                            referrer = referrer
                        ),
                        relatedData = relatedData,
                        handler = handler,
                        isEnterPreview = true,
                        startPositionMs = preview.currentPosition,
                        ixmerioSessionId = sessionId,
                    )
                }
            }
        }

        // The report runs in its own coroutine, so it doesn't wait for the config request or for
        // the player to open.
        if (isNativeEventTrace) {
            (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                handler?.onEvent(
                    context = activity,
                    command = "PREVIEW_CLICK_SHOW",
                    payload = IxmeRioShortformMessageShortsInNative(data).toMap(),
                    messenger = null,
                )
                // The trace carries the same session id as the player launch, and parentSrn takes
                // precedence over the shorts' srn.
                IxmeRioEvent.sendShortformEventTrace(
                    IxmeRioShortformEventTraceRequest(
                        srn = parentSrn ?: data?.srn,
                        eventType = "UI",
                        eventName = "PREVIEW_CLICK_SHOW",
                        eventCategory = "PREVIEW",
                        ixmerioSessionId = sessionId,
                        referrer = referrer
                    )
                )
            }
        } else {
            // This path runs synchronously on the click and needs no LifecycleOwner; the shorts
            // sent may be null.
            IxmeRioShortformBridgeInterface.sendMessage(
                IxmeRioShortformCustomerSendingMessage.ON_CLICK_SHORTFORM_PREVIEW,
                IxmeRioShortformMessageOnClickShortformPreview(data)
            )
        }
    }
}
