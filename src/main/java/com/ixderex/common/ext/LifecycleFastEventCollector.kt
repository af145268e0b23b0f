/*
 * Collects the whole flow, handing each value to onEvent; the scope argument is unused.
 */
package com.ixderex.common.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LifecycleFastEventCollector<T>(
    private val flow: Flow<T>,
    private val onEvent: (T) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect {
            onEvent(it)
        }
    }
}
