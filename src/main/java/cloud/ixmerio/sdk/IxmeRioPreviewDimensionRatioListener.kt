/*
 * Recomputes the popup preview's size and screen position when the preview reports an aspect
 * ratio, then applies them to the popup window. The ratio is parsed, one dimension is derived from
 * the preview's current opposite dimension, and the corner position comes from the configured
 * position and margins. All results go into the shared static fields of IxmeRioBasePreview, which
 * other code reads as well. Nothing runs if the activity is finishing or is not a LifecycleOwner,
 * because the work is launched in that activity's lifecycleScope.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight
import cloud.ixmerio.sdk.common.extension.getUsableViewHeight
import cloud.ixmerio.sdk.common.extension.getUsableViewWidth
import cloud.ixmerio.sdk.common.extension.safeUpdate
import kotlinx.coroutines.launch

/**
 * @suppress
 */
class IxmeRioPreviewDimensionRatioListener(private val activity: Activity, private val preview: IxmeRioPreview, private val data: IxmeRioPreviewData, private val popupWindow: PopupWindow?): IxmeRioPreview.OnDimensionRatioListener {
    override fun onRatio(ratio: String) {
        if(activity.isFinishing) return
        (activity as? LifecycleOwner)?.lifecycleScope?.launch {
            try {
                // Expects a "W:H" string of integers, and any part that does not parse is dropped.
                // For example, "16:9" gives [16, 9], while "16:x" gives [16], which the size check
                // below rejects.
                val dimensionRatio = ratio.split(":").mapNotNull { it.toIntOrNull() }
                if(dimensionRatio.size != 2) return@launch
                // Landscape ratios fix the height from the current width, and all other ratios fix
                // the width from the current height. The other dimension keeps its previous shared
                // value.
                if(dimensionRatio[0] > dimensionRatio[1]) {
                    // Uses integer division, so the result truncates. For example, width 320 at
                    // 16:9 gives 320*9/16 = 180.
                    IxmeRioBasePreview.fixedHeight = (preview.width * dimensionRatio[1]) / dimensionRatio[0]
                }else{
                    // A square ratio such as 1:1 also lands here, so the width becomes the height.
                    // For "0:0", dividing by zero throws, and the catch below swallows it, so the
                    // popup keeps its old layout.
                    IxmeRioBasePreview.fixedWidth = (preview.height * dimensionRatio[0]) / dimensionRatio[1]
                }
                when (data.position) {
                    IxmeRioPreviewPositionConfig.TOP_LEFT -> {
                        IxmeRioBasePreview.positionX = data.marginLeft
                        IxmeRioBasePreview.positionY = activity.getStatusBarHeight() + data.marginTop
                    }
                    IxmeRioPreviewPositionConfig.TOP_RIGHT -> {
                        IxmeRioBasePreview.positionX = activity.getUsableViewWidth() - IxmeRioBasePreview.fixedWidth - data.marginRight
                        IxmeRioBasePreview.positionY = activity.getStatusBarHeight() + data.marginTop
                    }
                    IxmeRioPreviewPositionConfig.BOTTOM_LEFT -> {
                        IxmeRioBasePreview.positionX = data.marginLeft
                        // Bottom positions subtract the fixed height from the usable height and
                        // add back the notch height.
                        IxmeRioBasePreview.positionY = activity.getUsableViewHeight() - IxmeRioBasePreview.fixedHeight + activity.getNotchHeight() - data.marginBottom
                    }
                    IxmeRioPreviewPositionConfig.BOTTOM_RIGHT -> {
                        IxmeRioBasePreview.positionX = activity.getUsableViewWidth() - IxmeRioBasePreview.fixedWidth - data.marginRight
                        IxmeRioBasePreview.positionY = activity.getUsableViewHeight() - IxmeRioBasePreview.fixedHeight + activity.getNotchHeight() - data.marginBottom
                    }
                    else -> {}
                }
                // Also runs for any other position value, which reapplies the previously stored
                // coordinates with the new size.
                popupWindow?.safeUpdate(IxmeRioBasePreview.positionX, IxmeRioBasePreview.positionY, IxmeRioBasePreview.fixedWidth, IxmeRioBasePreview.fixedHeight)
            }catch (e: Exception){
                // Layout update failures are ignored
            }
        }
    }
}
