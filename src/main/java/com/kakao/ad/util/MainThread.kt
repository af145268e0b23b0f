/*
 * Dispatches blocks by thread: a block runs inline when the caller is already on the wanted
 * thread, otherwise it is wrapped in BlockRunnable and posted to the main-looper handler or the
 * AsyncTask thread pool.
 */
package com.kakao.ad.util

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object MainThread {
    private val mainThread = Looper.getMainLooper().thread

    private val mainHandler = Handler(Looper.getMainLooper())

    private val backgroundExecutor: Executor = AsyncTask.THREAD_POOL_EXECUTOR

    fun isMainThread() = (Thread.currentThread() == mainThread)

    fun isNotMainThread() = (Thread.currentThread() != mainThread)

    fun runInBackground(block: () -> Unit) {
        // Any non-main thread counts as background, so the block runs synchronously on the caller.
        if (isNotMainThread()) block.invoke() else backgroundExecutor.execute(BlockRunnable(block))
    }

    fun runOnMainThread(block: () -> Unit) {
        if (isMainThread()) block.invoke() else mainHandler.post(BlockRunnable(block))
    }

    fun executeInBackground(block: () -> Unit) {
        backgroundExecutor.execute(BlockRunnable(block))
    }
}
