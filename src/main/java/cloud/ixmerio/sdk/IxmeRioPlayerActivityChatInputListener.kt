/*
 * Turns chat-input dialog events into player state: each sent message goes to the view model, and
 * each keyboard-show event becomes a bottom margin for the chat list. onShowKeyboard compares the
 * real display height and the reported display-metrics height with the dialog's screenHeight and
 * bottom and with the activity's soft navigation, status bar and notch heights. It then picks a
 * formula by orientation and Android version, converts the pixel result to dp and passes it to
 * setChatListMarginBottom.
 */
package cloud.ixmerio.sdk

import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import cloud.ixmerio.sdk.common.chat.IxmeRioChatInputDialog
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getSoftNavigationHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight

class IxmeRioPlayerActivityChatInputListener(
    private val activity: IxmeRioPlayerActivity,
) : IxmeRioChatInputDialog.Listener {
    /**
     * The getter builds a new lambda on each read, and that lambda passes every message straight
     * to sendChatMessage.
     */
    override val messageCallback: (String) -> Unit
        get() = { message ->
            activity.viewModel.sendChatMessage(message = message)
        }

    override fun onShowKeyboard(screenHeight: Int, bottom: Int) {
        val displayMetricsHeight: Int = activity.resources.displayMetrics.heightPixels
        val density: Float = activity.resources.displayMetrics.density
        // From Android R the bottom of the current window bounds is used; older versions read the
        // default display's real metrics instead.
        val realScreenHeight: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            windowMetrics.bounds.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            displayMetrics.heightPixels
        }

        debugIxmeRioLog("realScreenHeight=$realScreenHeight,displayMetricsHeight=$displayMetricsHeight, screenHeight=$screenHeight, (displayMetricsHeight-screenHeight)=${displayMetricsHeight - screenHeight}, bottom=$bottom, soft=${activity.getSoftNavigationHeight()}, status=${activity.getStatusBarHeight()}, notch=${activity.getNotchHeight()}")
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The gap between the real and the reported height tells whether the soft navigation bar is part of it
            val visibleHeight: Float =
                if (realScreenHeight - displayMetricsHeight == activity.getSoftNavigationHeight()) {
                    if (activity.getNotchHeight() > 0) {
                        (realScreenHeight - bottom).toFloat()
                    } else {
                        val limit: Int =
                            if (activity.getSoftNavigationHeight() < activity.getStatusBarHeight()) {
                                screenHeight - bottom
                            } else {
                                screenHeight - bottom + activity.getStatusBarHeight()
                            }
                        limit.toFloat()
                    }
                } else {
                    (realScreenHeight - bottom - activity.getStatusBarHeight()).toFloat()
                }
            // Pixels are divided by density and truncated, e.g. 320 px at density 2.0 gives a
            // margin of 160.
            val margin = (visibleHeight / density).toInt()
            activity.viewModel.setChatListMarginBottom(margin)
        } else {
            debugIxmeRioLog("Android OS:" + Build.VERSION.RELEASE + ", SDK_INT:" + Build.VERSION.SDK_INT)
            var keyboardHeight = screenHeight
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                IxmeRio.logInternal(
                    "IxmeRioLogType.APP",
                    "realScreenHeight=$realScreenHeight,displayMetricsHeight=$displayMetricsHeight, screenHeight=$screenHeight, bottom=$bottom, soft=${activity.getSoftNavigationHeight()}, status=${activity.getStatusBarHeight()}, notch=${activity.getNotchHeight()}"
                )
                if (activity.getSoftNavigationHeight() > 0) {
                    keyboardHeight -= bottom
                    // Subtracting soft minus status removes the soft bar height and adds the
                    // status bar height back.
                    keyboardHeight -= activity.getSoftNavigationHeight() - activity.getStatusBarHeight()
                } else {
                    keyboardHeight -= bottom
                    keyboardHeight -= activity.getStatusBarHeight()
                }
            } else if (activity.getNotchHeight() > 0) {
                keyboardHeight -= bottom
            } else {
                keyboardHeight -= bottom
                keyboardHeight -= activity.getStatusBarHeight()
            }

            val visibleHeight: Float =
                keyboardHeight.toFloat()
            val margin = (visibleHeight / density).toInt()
            // The correction is added after the dp conversion, so density does not scale it.
            // Example: screenHeight 2400, bottom 1500, status 80 and no soft bar on Q give 820 px,
            // which at density 2.75 is a margin of 298 plus the correction.
            activity.viewModel.setChatListMarginBottom(margin + activity.additionalSystemBarCorrection)
        }
    }
}
