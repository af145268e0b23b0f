/*
 * Lifecycle observer that cancels the given coroutine Job when its owner reaches ON_DESTROY; every
 * other callback only runs the default behavior from DefaultLifecycleObserver.
 */
package com.ixderex.common.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class CancelJobOnDestroyObserver(private val job: Job) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Cancelling here ends the job, and its child coroutines, together with the owner's lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
