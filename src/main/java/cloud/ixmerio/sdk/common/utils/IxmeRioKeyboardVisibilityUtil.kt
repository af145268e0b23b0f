/*
 * Detects the soft keyboard showing and hiding on each global layout pass. It compares the height
 * of the window's visible frame with the height from the previous pass. A drop of more than 350 px
 * counts as shown and reports the keyboard height and the frame bottom. A rise of more than 350 px
 * counts as hidden. The caller attaches the listener directly or registers lifecycleObserver on a
 * Lifecycle.
 */
package cloud.ixmerio.sdk.common.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * @suppress
 */
class IxmeRioKeyboardVisibilityUtil(
    private val window : Window,
    private val onShowKeyboard: ((Int, Int) -> Unit)? = null,
    private val onHideKeyboard: (() -> Unit)? = null,
) {

    private var lastVisibleDecorViewHeight: Int = 0
    private val windowVisibleDisplayFrame: Rect = Rect()
    private var _isShowKeypad = false

    private fun getSoftNavigationHeight(): Int {
        return try {
            // getIdentifier returns 0 when the resource is absent; reading id 0 throws, and the
            // catch turns that into a height of 0.
            val resourceId: Int = window.context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            window.context.resources.getDimensionPixelOffset(resourceId);
        } catch (e: Exception) {
            0
        }
    }

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        window.decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        val visibleHeight = windowVisibleDisplayFrame.height()
        // The first pass has no previous height, so it reports the current keyboard height and
        // leaves the shown flag unchanged.
        if (lastVisibleDecorViewHeight != 0) {
            if (lastVisibleDecorViewHeight > visibleHeight + MIN_KEYBOARD_HEIGHT_PX) {
                // Example: a previous height of 2000 and a visible height of 1200 pass the test,
                // since 2000 > 1550. With a decor view of 2400, a frame bottom of 1300 and a
                // navigation bar of 100, the reported height is 1000.
                val currentKeyboardHeight = window.decorView.height - windowVisibleDisplayFrame.bottom - getSoftNavigationHeight()
                onShowKeyboard?.invoke(currentKeyboardHeight, windowVisibleDisplayFrame.bottom)
                _isShowKeypad = true
            } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleHeight) {
                onHideKeyboard?.invoke()
                _isShowKeypad = false
            }
        } else {
            val currentKeyboardHeight = window.decorView.height - windowVisibleDisplayFrame.bottom - getSoftNavigationHeight()
            onShowKeyboard?.invoke(currentKeyboardHeight, windowVisibleDisplayFrame.bottom)
        }
        // Changes within 350 px fire no callback but still become the new baseline.
        lastVisibleDecorViewHeight = visibleHeight
    }

    val lifecycleObserver = LifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                attachKeyboardListeners()
            }
            Lifecycle.Event.ON_DESTROY -> {
                detachKeyboardListeners()
            }
            else -> {}
        }
    }

    fun attachKeyboardListeners() {
        // Removing the listener first stops repeated attach calls from registering it twice.
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun detachKeyboardListeners() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun isShowKeypad():Boolean{
        return _isShowKeypad
    }

    companion object {
        private const val MIN_KEYBOARD_HEIGHT_PX = 350
    }

}
