package com.ixderex.common.utils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive

/**
 * The event bus behind observeEvent / observeFastEvent: one shared flow and one channel per key
 * (event class name, with "::tag"), the jobs collecting them, and the scope of each fast subscriber.
 */
object EventObserve {

    private val sharedFlows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val channels = ConcurrentHashMap<String, Channel<Any>>()
    private val jobs = ConcurrentHashMap<String, MutableList<WeakReference<Job>>>()
    private val fastSubscribers = ConcurrentHashMap<String, WeakReference<CoroutineScope>>()

    /**
     * There is no replay, so a subscriber sees only values emitted after it subscribes. The 64
     * extra slots let tryEmit succeed while slow subscribers fall behind.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrCreateSharedFlow(key: String): MutableSharedFlow<T> =
        sharedFlows.getOrPut(key) { MutableSharedFlow(extraBufferCapacity = 64) } as MutableSharedFlow<T>

    /**
     * UNLIMITED means send never suspends. Values wait in the channel until a receiver takes them.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrCreateChannel(key: String): Channel<T> =
        channels.getOrPut(key) { Channel(Channel.UNLIMITED) } as Channel<T>

    /**
     * The list holds weak references, so it never keeps a job reachable. clearUnusedFlows prunes
     * cleared and finished entries.
     */
    fun registerJob(key: String, job: Job) {
        jobs.getOrPut(key) { mutableListOf() }.add(WeakReference(job))
    }

    /** True when [scope] is already the fast subscriber of [key]. */
    fun isDuplicateSubscriber(key: String, scope: CoroutineScope): Boolean =
        readWeakReference(fastSubscribers[key]) === scope

    /**
     * Replaces any earlier subscriber, so a key has at most one fast subscriber.
     */
    fun registerFastSubscriber(key: String, scope: CoroutineScope) {
        fastSubscribers[key] = WeakReference(scope)
    }

    /** Drops fast subscribers whose scope is gone or cancelled (with their channels) and finished jobs. */
    fun clearUnusedFlows() {
        // A cleared reference counts as gone. Its channel is removed, so the next
        // getOrCreateChannel builds a fresh one, while the shared flow stays.
        fastSubscribers.entries.removeAll { (key, ref) ->
            val gone = (readWeakReference(ref) as CoroutineScope?)?.isActive != true
            if (gone) channels.remove(key)
            gone
        }
        jobs.values.forEach { list -> list.removeAll { (readReference(it) as Job?)?.isActive != true } }
    }

    @JvmStatic
    fun readReference(reference: WeakReference<*>?): Any? = reference?.get()

    @JvmStatic
    fun readWeakReference(reference: WeakReference<*>?): Any? = reference?.get()
}
