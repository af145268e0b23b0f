/*
 * Starts a suspend action in the owner's lifecycle scope once, the first time the owner reaches
 * RESUMED; later resumes do not run it again.
 */
package com.ixderex.common.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixderex.common.logD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun LifecycleOwner.launchOnceWhenResumed(action: suspend CoroutineScope.() -> Unit ) {

    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Any Exception is only logged, including the cancellation thrown when the owner
            // leaves RESUMED mid-run, so the outer job is still cancelled and an interrupted
            // action is never restarted.
            try {
                action()
            } catch (e: Exception) {
                logD("launchOnceWhenResumed Exception: ${e.message}")
            }
            // Cancel the outer job so the action never runs again on a later resume
            this@launch.cancel()
        }
    }
}
