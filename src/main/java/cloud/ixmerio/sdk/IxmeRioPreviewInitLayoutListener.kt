/*
 * Runs once after the preview first lays out with a real height. It notifies the initialize
 * listener, then sets the close button's margins based on the preview's height, and finally
 * unregisters itself.
 */
package cloud.ixmerio.sdk

import android.view.ViewGroup
import android.view.ViewTreeObserver
import cloud.ixmerio.sdk.common.extension.toDp

/**
 * @suppress
 */
class IxmeRioPreviewInitLayoutListener(private val owner: IxmeRioPreview): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Heights under 10 are treated as not yet laid out. The listener stays registered, so it
        // retries on the next layout pass.
        if (owner.height < 10) {
            return
        }
        // This callback fires before the margins change, and it fires even if the margin update
        // below is skipped.
        owner.onInitializeListener?.onInit(owner)
        // Previews shorter than 200 converted by toDp get the smaller 6-unit margins, and taller
        // ones get 8.
        if (owner.height < 200.toDp(owner.context)) {
            // If the close button's params are not margin params, the listener is removed and no
            // margins are set.
            val marginLayoutParams = owner.closeButton.layoutParams as? ViewGroup.MarginLayoutParams ?: let {
                owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            marginLayoutParams.setMargins(
                6.toDp(owner.context).toInt(),
                6.toDp(owner.context).toInt(),
                6.toDp(owner.context).toInt(),
                6.toDp(owner.context).toInt()
            )
        } else {
            val marginLayoutParams = owner.closeButton.layoutParams as? ViewGroup.MarginLayoutParams ?: let {
                owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            marginLayoutParams.setMargins(
                8.toDp(owner.context).toInt(),
                8.toDp(owner.context).toInt(),
                8.toDp(owner.context).toInt(),
                8.toDp(owner.context).toInt()
            )
        }
        owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
