/*
 * Wraps a plain event callback as a suspend function of one argument.
 */
package com.ixderex.common.ext

class SuspendEventHandler<T : Any>(
    // 事件处理函数
    private val onEvent: (T) -> Unit
) : suspend (T) -> Unit {
    override suspend fun invoke(it: T) = onEvent(
        it
    )}
