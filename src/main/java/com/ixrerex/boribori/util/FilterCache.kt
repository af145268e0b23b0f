/*
 * A process-wide key-value store whose every access locks on the object. get returns null both for
 * a missing key and for a stored null, and contains tells the two apart.
 */
package com.ixrerex.boribori.util

object FilterCache {
    private val cache: MutableMap<Any, Any?> = mutableMapOf()

    @Synchronized
    fun <T> get(key: Any): T? {
        @Suppress("UNCHECKED_CAST")
        return cache[key] as? T
    }

    @Synchronized fun put(key: Any, value: Any?) {
        cache[key] = value
    }

    @Synchronized fun contains(key: Any) = cache.containsKey(key)

    @Synchronized fun remove(key: Any) {
        cache.remove(key)
    }

    @Synchronized fun clear() = cache.clear()
}
