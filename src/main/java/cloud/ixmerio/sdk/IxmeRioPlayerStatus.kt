/*
 * Reports whether the player is in PIP mode, plus its lifecycle when known.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerStatus (
    val isPipMode: Boolean,
    val playerLifecycle: IxmeRio.PlayerLifecycle?
)
