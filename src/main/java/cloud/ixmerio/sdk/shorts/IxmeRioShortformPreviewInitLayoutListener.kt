/*
 * Sets the preview's close button margins once the preview has a real height, then unregisters
 * itself. The margin is 6.toDp on every side when the preview is shorter than 200.toDp, and 8.toDp
 * otherwise.
 */
package cloud.ixmerio.sdk.shorts

import android.view.ViewGroup
import android.view.ViewTreeObserver
import cloud.ixmerio.sdk.common.extension.toDp

class IxmeRioShortformPreviewInitLayoutListener (
    private val preview: IxmeRioShortformPreview
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A height under 10 px counts as not measured yet, so the listener returns and stays
        // registered for a later layout pass.
        if (preview.height < 10) return
        // For example, a 150.toDp-tall preview takes this branch and gets 6.toDp margins.
        if (preview.height < 200.toDp(preview.context)) {
            (preview.closeButton.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.setMargins(
                    6.toDp(preview.context).toInt(),
                    6.toDp(preview.context).toInt(),
                    6.toDp(preview.context).toInt(),
                    6.toDp(preview.context).toInt()
                )
                ?: run {
                    // If the button's layout params aren't MarginLayoutParams, no margin is set,
                    // but the listener still removes itself before returning.
                    preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }

        } else {
            (preview.closeButton.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.setMargins(
                    8.toDp(preview.context).toInt(),
                    8.toDp(preview.context).toInt(),
                    8.toDp(preview.context).toInt(),
                    8.toDp(preview.context).toInt()
                )
                ?: run {
                    preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
        }
        // Without this removal, the listener would run again on every later global layout.
        preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
