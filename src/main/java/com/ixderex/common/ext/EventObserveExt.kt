package com.ixderex.common.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixderex.common.utils.EventObserve
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

// ---------------------------- 普通观察 ----------------------------
inline fun <reified T : Any> LifecycleOwner.observeEvent(
    tag: String? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    // 事件处理函数
    noinline onEvent: (t: T) -> Unit
): Job {
    // 订阅键：事件类型名，带标签时追加 "::标签"
    val key = tag?.let { "${T::class.java.name}::$it" } ?: T::class.java.name

    // 获取或创建事件流
    val sharedFlow = EventObserve.getOrCreateSharedFlow<T>(key)

    // 启动观察协程
    val job = lifecycleScope.launch(dispatcher) {
        // collectLatest cancels the running onEvent when a newer event arrives, so a slow handler
        // may never finish for rapid events.
        sharedFlow.collectLatest { event ->
            onEvent(event)
        }
    }

    // Registered after launch so the stored job is the live one; the lifecycle observer below
    // still cancels it even if the registry keeps it.
    EventObserve.registerJob(key, job)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Without this the collector outlives the owner and keeps calling onEvent on a
            // destroyed screen.
            job.cancel() // 生命周期结束自动取消
        }
    })
    return job
}


// ---------------------------- 快速观察 ----------------------------
/**
 * 快速订阅事件 - 基于生命周期的重复订阅检测版本
 */
inline fun <reified T : Any> LifecycleOwner.observeFastEvent(
    tag: String? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    noinline onEvent: (t: T) -> Unit
): Job? {
    // 订阅键：事件类型名，带标签时追加 "::标签"
    val key = tag?.let { "${T::class.java.name}::$it" } ?: T::class.java.name
    // Returns null before anything is registered, so a second call for the same key and
    // lifecycleScope launches no collector.
    // 检查是否重复订阅
    if (EventObserve.isDuplicateSubscriber(
            key,
            lifecycleScope
        )
    ) return null // 重复订阅，直接返回null


    // 清理过期的订阅记录
    EventObserve.clearUnusedFlows()

    // 注册快速订阅
    EventObserve.registerFastSubscriber(
        key,
        lifecycleScope
    )

    // consumeAsFlow lets the channel be collected only once, which is why duplicate subscribers on
    // the same scope are rejected above.
    val channel = EventObserve.getOrCreateChannel<T>(
        key
    )
        .consumeAsFlow()


    // 创建并启动快速订阅协程
    val job = lifecycleScope.launch(
        dispatcher,
        block = LifecycleFastEventCollector(channel, onEvent)
    )


    // 注册协程任务
    EventObserve.registerJob(
        key,
        job
    )

    // Ties the job to the owner's lifecycle; the observer receives the job so it can cancel it.
    this.lifecycle.addObserver(CancelJobOnDestroyObserver(job))

    return job
}

// ---------------------------- 普通观察 ----------------------------
/**
 * 为 CoroutineScope 提供的事件订阅扩展函数
 *
 * @param tag 可选标签，用于区分同一事件类型的不同订阅者
 * @param dispatcher 协程执行器
 * @param onEvent 事件处理函数
 * @return Job 协程任务，可用于取消订阅
 */
inline fun <reified T : Any> CoroutineScope.observeEvent(
    tag: String? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    noinline onEvent: (t: T) -> Unit
): Job {
    // 订阅键：事件类型名，带标签时追加 "::标签"
    val key = tag?.let { "${T::class.java.name}::$it" } ?: T::class.java.name
    // Subscribers with the same type and tag share one flow, so each of them receives every
    // emitted event.
    val sharedFlow = EventObserve.getOrCreateSharedFlow<T>(key)

    // 使用自身的协程作用域启动观察协程
    val job = launch(dispatcher, block = ScopeEventCollector(sharedFlow, onEvent))
    // No lifecycle hook here: the job ends only when this scope is cancelled or the caller cancels
    // it.
    EventObserve.registerJob(key, job)
    return job
}


// ---------------------------- 快速观察 ----------------------------
inline fun <reified T : Any> CoroutineScope.observeFastEvent(
    tag: String? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    // 事件处理函数
    noinline onEvent: (t: T) -> Unit
): Job? {
    // 订阅键：事件类型名，带标签时追加 "::标签"
    val key = tag?.let { "${T::class.java.name}::$it" } ?: T::class.java.name

    // 检查是否重复订阅
    if (EventObserve.isDuplicateSubscriber(
            key,
            this
        )
    ) return null // 重复订阅，直接返回null

    // 清理过期的订阅记录
    EventObserve.clearUnusedFlows()
    // 注册快速订阅
    EventObserve.registerFastSubscriber(
        key,
        this
    )

    // Same single-consumer channel as the lifecycle variant, keyed by this scope instead.
    val channel = EventObserve.getOrCreateChannel<T>(
        key
    )
        .consumeAsFlow()

    // 使用自身的协程作用域启动快速订阅协程
    val job = this.launch(
        dispatcher,
        block = ScopeFastEventCollector(channel, onEvent)
    )

    // 注册协程任务
    EventObserve.registerJob(
        key,
        job
    )

    return job
}
