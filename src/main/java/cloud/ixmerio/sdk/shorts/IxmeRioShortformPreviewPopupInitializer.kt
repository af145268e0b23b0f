/*
 * Sets up a preview when its popup is shown. It applies the card type, close button and corner
 * radius, starts playback from the given video URLs, and wires up close and lifecycle handling. It
 * then reads the preview's dimension ratio and derives one side of the fixed size held on
 * IxmeRioBasePreview. From the configured corner and margins it computes the popup's x and y, then
 * moves and resizes the popup to match. These size and position values are shared state on
 * IxmeRioBasePreview, so they outlive this call.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight
import cloud.ixmerio.sdk.common.extension.safeUpdate
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCardType

/**
 * 영상 URL 리스트 + display option 들로 preview 를 시작하고,
 * preview 의 비율과 위치 설정에 맞춰 [IxmeRioBasePreview] 의 크기·좌표와 팝업을 갱신한다.
 */
internal class IxmeRioShortformPreviewPopupInitializer(
    private val preview: IxmeRioShortformPreview,
    private val cardType: IxmeRioShortformCardType,
    private val useCloseButton: Boolean,
    private val radius: Float,
    private val videoUrls: List<Pair<String?, String>>,
    private val screenshotUrl: String?,
    private val videoId: String?,
    private val width: Int,
    private val height: Int,
    private val position: IxmeRioPreviewPositionConfig,
    private val marginLeft: Int,
    private val activity: Activity,
    private val marginTop: Int,
    private val view: View,
    private val marginRight: Int,
    private val marginBottom: Int,
) : (PopupWindow?) -> Unit {

    /**
     * The popup may be null; the preview is still started, and only the final update is skipped.
     */
    override fun invoke(popupWindow: PopupWindow?) {
        preview.type = cardType
        preview.useCloseButton(useCloseButton)
        preview.setRadius(radius)
        preview.start(videoUrls, screenshotUrl, videoId)

        (preview.context as? LifecycleOwner)?.let {
            // Reached only when the preview's context is itself a LifecycleOwner.
            preview.setLifecycleObserver(it)
        }

        preview.setOnCloseListener {
            // The close listener hides through IxmeRioBasePreview's static innerHidePopup and does
            // not use the popupWindow passed here.
            IxmeRioBasePreview.innerHidePopup()
        }

        // Parts that are not integers are dropped, and sizing runs only if exactly two integers
        // remain; a null ratio or any other count skips sizing, positioning and the popup update.
        preview.dimensionRatio?.split(":")?.let { ratio ->
            mutableListOf<Int>().apply {
                ratio.forEach {
                    it.toIntOrNull()?.let { n -> add(n) }
                }
            }.takeIf { it.size == 2 }?.let { intList ->
                if (intList[0] > intList[1]) {
                    // Wider than tall, so width stays and height follows: ratio 16:9 with width
                    // 320 gives 9 * 320 / 16 = 180, with integer division truncating.
                    IxmeRioBasePreview.fixedHeight = intList[1] * width / intList[0]
                } else {
                    // Otherwise height stays and width follows: 9:16 with height 640 gives 9 * 640
                    // / 16 = 360. A square 1:1 ratio also lands here.
                    IxmeRioBasePreview.fixedWidth = intList[0] * height / intList[1]
                }

                // Only the side derived above changes; the other fixed side keeps whatever value
                // IxmeRioBasePreview already held, and right and bottom placement depend on it.
                when (position) {
                    IxmeRioPreviewPositionConfig.TOP_LEFT -> {
                        IxmeRioBasePreview.positionX = marginLeft
                        // Top placement adds the status bar height so the preview starts below it.
                        IxmeRioBasePreview.positionY = activity.getStatusBarHeight() + marginTop
                    }

                    IxmeRioPreviewPositionConfig.TOP_RIGHT -> {
                        // Right-side x is the screen width minus the fixed width and the right
                        // margin, e.g. 1080 - 360 - 16 = 704.
                        IxmeRioBasePreview.positionX =
                            (view.resources.displayMetrics.widthPixels - IxmeRioBasePreview.fixedWidth - marginRight)
                        IxmeRioBasePreview.positionY = activity.getStatusBarHeight() + marginTop
                    }

                    IxmeRioPreviewPositionConfig.BOTTOM_LEFT -> {
                        IxmeRioBasePreview.positionX = marginLeft
                        // Bottom y subtracts the fixed height and bottom margin from the screen
                        // height and adds the notch height, e.g. 2400 - 640 + 0 - 16 = 1744.
                        IxmeRioBasePreview.positionY =
                            (view.resources.displayMetrics.heightPixels - IxmeRioBasePreview.fixedHeight) +
                                activity.getNotchHeight() - marginBottom
                    }

                    IxmeRioPreviewPositionConfig.BOTTOM_RIGHT -> {
                        IxmeRioBasePreview.positionX =
                            (view.resources.displayMetrics.widthPixels - IxmeRioBasePreview.fixedWidth - marginRight)
                        IxmeRioBasePreview.positionY =
                            (view.resources.displayMetrics.heightPixels - IxmeRioBasePreview.fixedHeight) +
                                activity.getNotchHeight() - marginBottom
                    }

                    else -> {}
                }
                // Any position config outside the four corners keeps the earlier positionX and
                // positionY, which are still applied here.
                popupWindow?.safeUpdate(
                    IxmeRioBasePreview.positionX,
                    IxmeRioBasePreview.positionY,
                    IxmeRioBasePreview.fixedWidth,
                    IxmeRioBasePreview.fixedHeight
                )
            }
        }
    }
}
