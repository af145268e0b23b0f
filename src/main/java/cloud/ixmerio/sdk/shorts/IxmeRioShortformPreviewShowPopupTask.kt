package cloud.ixmerio.sdk.shorts

import android.app.Activity
import android.view.View
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.network.IxmeRioNetwork
import cloud.ixmerio.sdk.network.IxmeRioShortformServiceImpl
import kotlinx.coroutines.CoroutineScope

/**
 * `IxmeRioShortformPreview.showPopup(...)` 의 본문.
 *
 * 흐름:
 *  1) `IxmeRioShortformServiceImpl.related(accessKey, request)` 호출. 실패 시 응답은 null 로 처리.
 *  2) 숏폼 SDK 설정 조회. 실패 시 [IxmeRioCommonError] 인 경우만 `handler?.onError(...)` 호출 후 return.
 *  3) 설정이 없으면 UI 띄우지 않고 return.
 *  4) [IxmeRioShortformPreviewInternalData] 로 패킹하고 [IxmeRioShortformPreview.showPopup] 호출.
 */
internal class IxmeRioShortformPreviewShowPopupTask(
    private val data: IxmeRioShortformPreviewData?,
    private val activity: Activity,
    private val accessKey: String,
    private val isAutoClosed: Boolean,
    private val canTransition: Boolean,
    private val canVibrated: Boolean,
    private val onClickListener: View.OnClickListener?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure of the related call, including one thrown by toRequest, leaves the response
        // null; the popup is still shown, with a null shorts list and no parent srn.
        val response = runCatching {
            // A null data still makes the call, with a null request.
            IxmeRioShortformServiceImpl().related(accessKey, data?.toRequest())
        }.getOrNull()
        val sdk = try {
            // The config is read after the related call, so a missing config still costs that
            // request.
            IxmeRioNetwork.getSafeShortsConfig().sdk ?: return
        } catch (e: Exception) {
            // Only a IxmeRioCommonError reaches the handler; any other exception ends the call
            // silently, and so does a config whose sdk is null.
            val error = e as? IxmeRioCommonError ?: return
            data?.handler?.onError(activity, error)
            return
        }
        // maxCount 가 지정된 경우 목록을 그 개수까지만 사용
        val shortsList = response?.shortsList?.let { list ->
            data?.maxCount?.let { list.take(it) } ?: list
        }
        // shortsList is null when the response or its list is missing; a maxCount of 0 leaves an
        // empty list.
        val previewSource = IxmeRioShortformPreviewInternalData(activity, accessKey, shortsList)
        // Width and height both fall back to the same previewMaxSize, so an unset size yields a
        // square box before the ratio below adjusts one side.
        previewSource.width = data?.width ?: sdk.previewMaxSize.toDp(activity).toInt()
        previewSource.height = data?.height ?: sdk.previewMaxSize.toDp(activity).toInt()
        previewSource.marginTop = data?.marginTop ?: sdk.previewMarginTop.toDp(activity).toInt()
        previewSource.marginBottom = data?.marginBottom ?: sdk.previewMarginBottom.toDp(activity).toInt()
        previewSource.marginLeft = data?.marginLeft ?: sdk.previewMarginLeft.toDp(activity).toInt()
        previewSource.marginRight = data?.marginRight ?: sdk.previewMarginRight.toDp(activity).toInt()
        // Radius stays a Float, unlike the margins, which are truncated to Int dp values.
        previewSource.radius = data?.radius ?: sdk.previewRadius.toDp(activity)
        // These three fall back to the constructor flags, not to the config.
        previewSource.isAutoClosed = data?.isAutoClosed ?: isAutoClosed
        previewSource.canTransition = data?.canTransition ?: canTransition
        previewSource.canVibrated = data?.canVibrated ?: canVibrated
        previewSource.useCloseButton = data?.useCloseButton ?: sdk.previewUseCloseButton
        previewSource.enabledSwipeOut = data?.enabledSwipeOut ?: sdk.enabledSwipeOut
        previewSource.position = data?.position ?: sdk.previewPosition.config
        previewSource.isMuted = data?.isMuted ?: sdk.previewIsMuted
        // Volume key handling and custom action have no config fallback and default to false when
        // data is null or leaves them unset.
        previewSource.isEnabledVolumeKey = data?.isEnabledVolumeKey ?: false
        previewSource.useCustomAction = data?.useCustomAction ?: false
        // relatedData is null whenever data is null.
        previewSource.relatedData = data?.toRelated()
        // Native event tracing is forced on for every popup shown from here.
        previewSource.isNativeEventTrace = true
        // parentSrn comes from the related response, so it is null whenever that call failed.
        previewSource.parentSrn = response?.srn
        previewSource.referrer = data?.referrer
        previewSource.handler = data?.handler
        // The click listener always comes from the constructor, never from data.
        previewSource.onClickListener = onClickListener
        // Every field above must be set before this call, because the popup reads them from
        // previewSource.
        IxmeRioShortformPreview.showPopup(data = previewSource)
    }
}
