/*
 * Puts the popup back at its stored position and fixed size when the keyboard closes, then stores
 * a keyboard height of zero in the shared reference.
 */
package cloud.ixmerio.sdk.common

import cloud.ixmerio.sdk.common.extension.safeUpdate
import java.util.concurrent.atomic.AtomicReference

internal class IxmeRioBasePreviewKeyboardHiddenCallback(
    private val keyboardHeight: AtomicReference<Int?>,
) : Function0<Unit> {
  override fun invoke() {
    IxmeRioBasePreview.popupWindow?.safeUpdate(
        x = IxmeRioBasePreview.positionX,
        y = IxmeRioBasePreview.positionY,
        width = IxmeRioBasePreview.fixedWidth,
        height = IxmeRioBasePreview.fixedHeight,
    )
    // Zero rather than null, though readers elsewhere treat null as 0 anyway.
    keyboardHeight.set(0)
  }
}
