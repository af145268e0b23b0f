package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * A shortform list whose scrolling can be switched off.
 */
@Keep
interface IxmeRioShortformScrollEnabledListener {
    /**
     * isEnabled false switches scrolling off; true turns it back on.
     */
    fun setScrollEnabled(isEnabled: Boolean)
}
