/*
 * When invoked, collects the flow with collectLatest and hands each value to onEvent through
 * SuspendEventHandler; a newer value cancels a handler that is still running.
 */
package com.ixderex.common.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ScopeEventCollector<T : Any>(
    private val flow: Flow<T>,
    private val onEvent: (T) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(SuspendEventHandler(onEvent))
    }
}
