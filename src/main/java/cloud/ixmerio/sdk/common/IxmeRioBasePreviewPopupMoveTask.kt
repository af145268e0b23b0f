/*
 * Handles one drag move event: it sets the shared IxmeRioBasePreview position to the finger
 * position minus the listener's start offset and keeps the listener's click and cancel flags in
 * step. The window only follows once canClicked is true, which happens after the finger leaves a
 * 10-pixel box around startX and startY. With disableSwipeOut, leaving the allowed area dims the
 * view and marks the gesture cancelled, vibrating once on the way out.
 */
package cloud.ixmerio.sdk.common

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.safeUpdate
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class IxmeRioBasePreviewPopupMoveTask(
    private val event: MotionEvent,
    private val outer: IxmeRioBasePreviewPopupTouchListener,
    private val disableSwipeOut: Boolean,
    private val maxX: AtomicReference<Int?>,
    private val statusBarHeight: Int,
    private val maxY: AtomicReference<Int?>,
    private val activity: Activity,
    private val keyboardHeight: AtomicReference<Int?>,
    private val canVibrated: Boolean,
    private val innerView: View,
    private val startX: AtomicReference<Float?>,
    private val startY: AtomicReference<Float?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    IxmeRioBasePreview.positionX = event.rawX.toInt() - outer.startEventX.toInt()
    IxmeRioBasePreview.positionY = event.rawY.toInt() - outer.startEventY.toInt()
    // canClicked is checked before this event updates it, so the window starts following on the
    // event after the finger leaves the box.
    if (outer.canClicked) {
      IxmeRioBasePreview.popupWindow?.safeUpdate(
          x = IxmeRioBasePreview.positionX,
          y = IxmeRioBasePreview.positionY,
          width = IxmeRioBasePreview.fixedWidth,
          height = IxmeRioBasePreview.fixedHeight,
      )
    }

    // Dims the popup while it is dragged outside the allowed area
    if (disableSwipeOut) {
      // The same bounds as the click snap: x within 0..maxX, and y from statusBarHeight to maxY
      // plus notch height minus keyboard height.
      if ((IxmeRioBasePreview.positionX >= 0 &&
              IxmeRioBasePreview.positionX <= (maxX.get() ?: 0)) &&
          IxmeRioBasePreview.positionY >= statusBarHeight &&
          IxmeRioBasePreview.positionY <=
              (maxY.get() ?: 0) + activity.getNotchHeight() - (keyboardHeight.get() ?: 0)) {
        innerView.alpha = 1f
        outer.isCanceledFlag = false
      } else {
        // isCanceledFlag limits the vibration to the event that crosses out, not every move
        // outside.
        if (!outer.isCanceledFlag && canVibrated) {
          IxmeRioBasePreview.vibrate(context = innerView.context)
        }
        innerView.alpha = 0.5f
        outer.isCanceledFlag = true
      }
    }

    if (outer.canClicked.not()) {
      // Example: start at (100, 100); a move to (105, 95) keeps canClicked false, one to (112,
      // 100) sets it true, and nothing here sets it back.
      outer.canClicked =
          !(event.rawX - (startX.get() ?: 0f) < 10 &&
              event.rawX - (startX.get() ?: 0f) > -10 &&
              event.rawY - (startY.get() ?: 0f) < 10 &&
              event.rawY - (startY.get() ?: 0f) > -10)
    }
  }
}
