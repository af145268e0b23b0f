package cloud.ixmerio.sdk.exoplayer.utils

import android.content.Context

/**
 * Its only method is a no-op.
 */
class StethoModule {
    companion object {
        // Does nothing; kept so callers can invoke it unconditionally.
        fun initializeWithDefaults(context: Context) {
        }
    }
}
