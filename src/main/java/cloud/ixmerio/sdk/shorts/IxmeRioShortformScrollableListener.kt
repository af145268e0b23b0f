package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * A shortform list that can be scrolled back to its first item; without an argument it scrolls
 * smoothly.
 */
@Keep
interface IxmeRioShortformScrollableListener {
    fun scrollToTop(isSmooth: Boolean)
    /**
     * Default method, so implementers only need to write the one-argument version.
     */
    fun scrollToTop() = scrollToTop(true)
}
