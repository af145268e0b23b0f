package com.ixderex.common.utils

/**
 * A set in insertion order that keeps at most [maxSize] elements: adding past it drops the oldest.
 */
class FixSizeSet<T>(private val maxSize: Int) : LinkedHashSet<T>() {

    override fun add(element: T): Boolean {
        val added = super.add(element)
        // Adding an element already present changes nothing. With maxSize 2, adding a, b, c keeps
        // b, c.
        if (added && size > maxSize) remove(first())
        return added
    }
}
