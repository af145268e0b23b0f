/*
 * Carries the styling for a dialog: text sizes, button and background drawables, and button text
 * colors, with bundled drawables as defaults.
 */
package cloud.ixmerio.sdk.common

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class IxmeRioCommonCustomizeDialogData constructor(
    // A negative size means "use the default size"
    @JvmField var titleTextSize: Float = -1f,
    @JvmField var contentTextSize: Float = -1f,
    @JvmField var buttonTextSize: Float = -1f,
    @DrawableRes @JvmField var confirmButtonBackgroundRes: Int = ResourceIds.drawable.ic_common_rect_333333_10radius_ixmerio,
    @ColorInt @JvmField var confirmButtonTextColor: Int = Color.WHITE,
    @DrawableRes @JvmField var cancelButtonBackgroundRes: Int = ResourceIds.drawable.ic_common_rect_transparent_ixmerio,
    @ColorInt @JvmField var cancelButtonTextColor: Int = Color.parseColor("#333333"),
    @DrawableRes @JvmField var backgroundRes: Int = ResourceIds.drawable.ic_common_rect_ffffff_radius_16dp_ixmerio,
) {
    /**
     * A size counts as unset only when it is below zero. For example, a titleTextSize of -1
     * returns 17, while 0 is returned as 0.
     */
    fun getTitleTextSize() : Float = if (titleTextSize < 0f) 17f else titleTextSize
    fun getContentTextSize() : Float = if (contentTextSize < 0f) 14f else contentTextSize
    fun getButtonTextSize() : Float = if (buttonTextSize < 0f) 15f else buttonTextSize
}
