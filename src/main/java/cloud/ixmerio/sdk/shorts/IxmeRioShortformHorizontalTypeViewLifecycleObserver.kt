/*
 * Clears the restored holder kept by IxmeRioShortform when the observed owner is destroyed. Every
 * other lifecycle event is ignored.
 */
package cloud.ixmerio.sdk.shorts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class IxmeRioShortformHorizontalTypeViewLifecycleObserver: LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {

            Lifecycle.Event.ON_DESTROY -> {
                IxmeRioShortform.clearRestoredHolder()
            }
            else -> {

            }
        }
    }

}
