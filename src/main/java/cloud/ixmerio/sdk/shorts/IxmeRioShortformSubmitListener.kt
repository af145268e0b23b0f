package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * A shortform list that loads its first page when submitted.
 */
@Keep
interface IxmeRioShortformSubmitListener {
    /**
     * Returns nothing, so callers cannot tell from the call whether loading succeeded.
     */
    fun submit()
}
