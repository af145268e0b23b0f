/*
 * Animates the popup sideways toward the nearer side margin, 25 pixels every 5 ms, and on each
 * step also runs y through the touch listener's adjustPositionWith. The loop stops, in practice,
 * only when its coroutine is cancelled, and it cancels IxmeRioBasePreview.pastedSidePreviewJob
 * once the edge is reached, so it ends there when it runs as that job. Each step writes the staged
 * x and y back to the shared position.
 */
package cloud.ixmerio.sdk.common

import cloud.ixmerio.sdk.common.extension.safeUpdate
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioBasePreviewPopupDragSnapTask(
    private val maxX: AtomicReference<Int?>,
    private val marginLeft: Int,
    private val marginRight: Int,
    private val outer: IxmeRioBasePreviewPopupTouchListener,
    private val maxY: AtomicReference<Int?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Staged copies hold the moving x locally; the shared position is overwritten only at the end
    // of each step.
    var currentXStagedByDirection = IxmeRioBasePreview.positionX
    var currentYStagedByDirection = IxmeRioBasePreview.positionY
    val moveWidth = 25
    val moveDelay = 5L
    // The count does not end the loop in any realistic time; delay throws on cancellation at the
    // start of the next step.
    val moveCountMax = Int.MAX_VALUE

    // Slides the popup toward the nearer side edge until the side job is cancelled
    repeat(moveCountMax) {
      delay(moveDelay)
      // The side is picked again each step from the staged x. Example: maxX 1000, marginLeft 16, x
      // 480 steps 455, 430 and on down to 30, then 5, and on the next step is set to 16.
      if (currentXStagedByDirection < (maxX.get() ?: 0) / 2) {
        if (currentXStagedByDirection >= marginLeft) {
          currentXStagedByDirection -= moveWidth
          IxmeRioBasePreview.popupWindow?.safeUpdate(
              x = currentXStagedByDirection,
              y = IxmeRioBasePreview.positionY,
              width = IxmeRioBasePreview.fixedWidth,
              height = IxmeRioBasePreview.fixedHeight,
          )
        } else {
          currentXStagedByDirection = marginLeft
          IxmeRioBasePreview.popupWindow?.safeUpdate(
              x = currentXStagedByDirection,
              y = IxmeRioBasePreview.positionY,
              width = IxmeRioBasePreview.fixedWidth,
              height = IxmeRioBasePreview.fixedHeight,
          )
          // Cancellation is cooperative, so the y clamp and shared position write below still run
          // for this step before delay stops the loop.
          IxmeRioBasePreview.pastedSidePreviewJob?.cancel()
        }
      } else {
        if (currentXStagedByDirection <= (maxX.get() ?: 0) - marginRight) {
          currentXStagedByDirection += moveWidth
          IxmeRioBasePreview.popupWindow?.safeUpdate(
              x = currentXStagedByDirection,
              y = IxmeRioBasePreview.positionY,
              width = IxmeRioBasePreview.fixedWidth,
              height = IxmeRioBasePreview.fixedHeight,
          )
        } else {
          currentXStagedByDirection = (maxX.get() ?: 0) - marginRight
          IxmeRioBasePreview.popupWindow?.safeUpdate(
              x = currentXStagedByDirection,
              y = IxmeRioBasePreview.positionY,
              width = IxmeRioBasePreview.fixedWidth,
              height = IxmeRioBasePreview.fixedHeight,
          )
          IxmeRioBasePreview.pastedSidePreviewJob?.cancel()
        }
      }
      // Null maxY is passed as 0; this second update overrides the one above with the adjusted y.
      currentYStagedByDirection =
          with(outer) { IxmeRioBasePreview.positionY.adjustPositionWith(maxY.get() ?: 0) }
      IxmeRioBasePreview.popupWindow?.safeUpdate(
          x = currentXStagedByDirection,
          y = currentYStagedByDirection,
          width = IxmeRioBasePreview.fixedWidth,
          height = IxmeRioBasePreview.fixedHeight,
      )
      IxmeRioBasePreview.positionX = currentXStagedByDirection
      IxmeRioBasePreview.positionY = currentYStagedByDirection
    }
  }
}
