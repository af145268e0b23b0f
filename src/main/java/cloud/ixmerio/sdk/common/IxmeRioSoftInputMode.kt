package cloud.ixmerio.sdk.common

import android.view.WindowManager
import androidx.annotation.Keep

/** The window's soft input mode while the keyboard is open. */
@Keep
enum class IxmeRioSoftInputMode(val mode: Int) {
    /**
     * mode holds the WindowManager flag itself, ready to set on the window.
     */
    ADJUST_RESIZE(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE),
    ADJUST_PAN(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN),
}
