/*
 * Moves the popup when the keyboard appears and stores the reported height, which the snap and
 * drag bounds later subtract.
 */
package cloud.ixmerio.sdk.common

import cloud.ixmerio.sdk.common.extension.safeUpdate
import java.util.concurrent.atomic.AtomicReference

internal class IxmeRioBasePreviewKeyboardShownCallback(
    private val statusBarHeight: Int,
    private val marginBottom: Int,
    private val keyboardHeight: AtomicReference<Int?>,
) : Function2<Int, Int, Unit> {
  override fun invoke(
    innerKeyboardHeight: Int,
    displayHeight: Int,
  ) {
    // A zero height changes neither the window nor the stored height.
    if (innerKeyboardHeight == 0) return
    // Example: positionY 1500, fixedHeight 200, keyboard 800 and status bar 60 give 1500 - 800 +
    // 100 = 800 > 60, so y becomes displayHeight - 200 - marginBottom; positionY is not changed,
    // so the hidden callback restores it.
    IxmeRioBasePreview.popupWindow?.safeUpdate(
        x = IxmeRioBasePreview.positionX,
        y =
            if (IxmeRioBasePreview.positionY - innerKeyboardHeight +
                (IxmeRioBasePreview.fixedHeight / 2) > statusBarHeight) {
              displayHeight - IxmeRioBasePreview.fixedHeight - marginBottom
            } else {
              IxmeRioBasePreview.positionY
            },
        width = IxmeRioBasePreview.fixedWidth,
        height = IxmeRioBasePreview.fixedHeight,
    )
    keyboardHeight.set(innerKeyboardHeight)
  }
}
