/*
 * Holds mutable system bar colors and a task bar flag. Both colors default to opaque black. Each
 * field can be set directly as a public field or through its explicit setter.
 */
package cloud.ixmerio.sdk

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Keep

/**
 * Status bar and navigation bar colors, and whether the task bar is opened.
 */
@Keep
data class IxmeRioPlayerSystemBarColorData(
    @JvmField @ColorInt var statusBarColor: Int = DEFAULT_COLOR,
    @JvmField @ColorInt var navigationBarColor: Int = DEFAULT_COLOR,
    @JvmField var isTaskBarOpened: Boolean = false
) {
    fun setStatusBarColor(@ColorInt colorInt: Int) {
        statusBarColor = colorInt
    }

    fun setNavigationBarColor(@ColorInt colorInt: Int) {
        navigationBarColor = colorInt
    }

    /**
     * Sets the public field by writing to this, because the parameter has the same name.
     */
    fun setTaskBarOpened(isTaskBarOpened: Boolean) {
        this.isTaskBarOpened = isTaskBarOpened
    }

    companion object {
        const val DEFAULT_COLOR = Color.BLACK
    }
}
