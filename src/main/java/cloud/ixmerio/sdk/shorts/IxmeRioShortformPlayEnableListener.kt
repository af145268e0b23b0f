package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * A shortform list whose videos can be paused and resumed as a whole.
 */
@Keep
interface IxmeRioShortformPlayEnableListener {
    fun enablePlayVideos()
    fun disablePlayVideos()
}
