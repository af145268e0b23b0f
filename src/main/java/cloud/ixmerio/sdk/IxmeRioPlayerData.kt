/*
 * Player start options: campaignKey is fixed at construction, while referrer, resizeMode and
 * keepWindowStateOnPlayExecuted start as null, null and true and can be changed later.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioResizeMode

@Keep
data class IxmeRioPlayerData (
    @JvmField val campaignKey: String
) {

    /**
     * Body fields are outside data-class equals and hashCode, so instances with the same
     * campaignKey compare equal.
     */
    @JvmField var referrer: String? = null

    @JvmField var resizeMode: IxmeRioResizeMode? = null

    @JvmField var keepWindowStateOnPlayExecuted: Boolean = true

    // Explicit setters, since @JvmField fields get no generated accessors
    fun setKeepWindowStateOnPlayExecuted(isKeep: Boolean) {
        keepWindowStateOnPlayExecuted = isKeep
    }

    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    fun setResizeMode(resizeMode: IxmeRioResizeMode?) {
        this.resizeMode = resizeMode
    }
}
