/*
 * Returns a screen height in pixels. For an Activity this is the window bounds' bottom on API 30
 * and up, or the display's real metrics height on older versions. Any other Context gets a fixed
 * 3000.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

internal class IxmeRioShortformDetailTypeViewSpaceInitializer(private val context: Context) : () -> Int {

    @Suppress("DEPRECATION")
    override fun invoke(): Int {
        return if (context is Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // These bounds include the system bars, like the real metrics used below.
                context.windowManager.currentWindowMetrics.bounds.bottom
            } else {
                val realMetrics = DisplayMetrics()
                context.windowManager.defaultDisplay.getRealMetrics(realMetrics)
                realMetrics.heightPixels
            }
        } else {
            3000
        }
    }
}
