/*
 * Logs each activity lifecycle event of the host application and, when an activity is destroyed,
 * may tell the SDK to close. Only onActivityDestroyed does more than log: it needs IxmeRio to hold
 * a context, then checks the auto-close setting and IxmeRio.isAlive. When both checks pass it sets
 * IxmeRio.closeLiveData to true for its observers.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog

class IxmeRioActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        debugIxmeRioLog("onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        debugIxmeRioLog("onActivityStopped")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        debugIxmeRioLog("onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        debugIxmeRioLog("onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        debugIxmeRioLog("onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        debugIxmeRioLog("onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Without a stored context there is nothing to check against, so the callback returns
        // without logging or closing.
        if(IxmeRio.getContext() == null) return
        debugIxmeRioLog("onActivityDestroyed - ${activity.localClassName} / ${IxmeRio.getContext()?.packageName}")
        // Close the player once the host app has no live activity left
        if(IxmeRio.isAutoCloseWhenAppDestroyed() && IxmeRio.isAlive(IxmeRio.getContext()).not()) {
            // LiveData.value may only be set on the main thread, so the write is posted to the
            // main looper rather than done inline.
            Handler(Looper.getMainLooper()).post {
                IxmeRio.closeLiveData.value = true
            }
        }
    }
}
