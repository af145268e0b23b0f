/*
 * Holds mutable status bar and navigation bar color ints, exposed both as public fields and
 * through setters, each defaulting to white.
 */
package cloud.ixmerio.sdk.shorts

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
data class IxmeRioShortformSystemBarColorData(
    @JvmField
    @param:ColorInt
    var statusBarColor: Int = DEFAULT_COLOR,

    @JvmField
    @param:ColorInt
    var navigationBarColor: Int = DEFAULT_COLOR,

    ) {
    fun setStatusBarColor(@ColorInt colorInt: Int) {
        statusBarColor = colorInt
    }

    fun setNavigationBarColor(@ColorInt colorInt: Int) {
        navigationBarColor = colorInt
    }

    companion object {
        /**
         * Used when the constructor is called without a color argument.
         */
        const val DEFAULT_COLOR = Color.WHITE
    }
}
