/*
 * Singleton callback that takes a List<Any?>, ignores it and does nothing.
 */
package com.ixderex.common.ext

object IfFilterThenDefaultThenAction : (List<Any?>) -> (Unit) {
    override fun invoke(it: List<Any?>) {}
}
