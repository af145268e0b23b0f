package cloud.ixmerio.sdk.network.utils

import android.content.Context

/**
 * Holds only a no-op initializer, so call sites stay unchanged whether or not Stetho is wired in.
 */
class StethoModule {
    companion object {
        // Does nothing in this build
        fun initializeWithDefaults(context: Context){ }
    }
}
