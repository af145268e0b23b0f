/*
 * Clears every trace held by PerformanceTraceManager whenever the observed lifecycle owner reaches
 * the stopped state.
 */
package com.ixrerex.boribori

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrerex.boribori.util.PerformanceTraceManager

class BoriApplicationStopObserver : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        PerformanceTraceManager.clearAll()
    }
}
