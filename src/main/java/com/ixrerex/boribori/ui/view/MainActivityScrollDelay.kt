/*
 * Works as a suspend function that ignores its scope, waits 5000 ms (five seconds), then
 * completes.
 */
package com.ixrerex.boribori.ui.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MainActivityScrollDelay : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L)
    }
}
