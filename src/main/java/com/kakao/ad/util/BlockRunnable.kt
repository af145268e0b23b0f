package com.kakao.ad.util

/**
 * Adapts a Kotlin lambda to Runnable for executors and handlers.
 */
internal class BlockRunnable(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
