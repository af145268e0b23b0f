/*
 * Waits one second, then either hides the popup or snaps it to the nearer side margin and pulls it
 * back inside the vertical bounds. The corrected position is written to the shared
 * IxmeRioBasePreview fields first and then applied to the popup window, so later moves start from
 * the snapped spot.
 */
package cloud.ixmerio.sdk.common

import android.app.Activity
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.safeUpdate
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioBasePreviewPopupClickSnapTask(
    private val isAutoClosed: Boolean,
    private val maxX: AtomicReference<Int?>,
    private val marginLeft: Int,
    private val marginRight: Int,
    private val statusBarHeight: Int,
    private val marginTop: Int,
    private val maxY: AtomicReference<Int?>,
    private val activity: Activity,
    private val keyboardHeight: AtomicReference<Int?>,
    private val marginBottom: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The delay comes before every check, so cancelling the coroutine within that second skips
    // both hiding and snapping.
    delay(1000L)
    if (isAutoClosed) {
      IxmeRioBasePreview.innerHidePopup()
    } else {
      // Example: with maxX 1000, a positionX of 400 is below 500 and becomes marginLeft, while 600
      // becomes 1000 - marginRight.
      IxmeRioBasePreview.positionX =
          if (IxmeRioBasePreview.positionX < (maxX.get() ?: 0) / 2) marginLeft
          else (maxX.get() ?: 0) - marginRight
      // Above the status bar, y is placed marginTop below it; a y between both bounds is left
      // unchanged.
      if (IxmeRioBasePreview.positionY < statusBarHeight) {
        IxmeRioBasePreview.positionY = statusBarHeight + marginTop
      } else if (IxmeRioBasePreview.positionY >
          (maxY.get() ?: 0) + activity.getNotchHeight() - (keyboardHeight.get() ?: 0)) {
        // The lower snap subtracts marginBottom and the keyboard height, like the bound it
        // is tested against.
        IxmeRioBasePreview.positionY =
            (maxY.get() ?: 0) + activity.getNotchHeight() - (keyboardHeight.get() ?: 0) -
                marginBottom
      }
      IxmeRioBasePreview.popupWindow?.safeUpdate(
          x = IxmeRioBasePreview.positionX,
          y = IxmeRioBasePreview.positionY,
          width = IxmeRioBasePreview.fixedWidth,
          height = IxmeRioBasePreview.fixedHeight,
      )
    }
  }
}
