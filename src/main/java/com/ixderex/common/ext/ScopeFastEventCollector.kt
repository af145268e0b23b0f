/*
 * When invoked, collects the flow with plain collect and calls onEvent for every value in order,
 * suspending until the flow completes.
 */
package com.ixderex.common.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ScopeFastEventCollector<T>(
    private val flow: Flow<T>,
    private val onEvent: (T) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect {
            onEvent(it)
        }
    }
}
