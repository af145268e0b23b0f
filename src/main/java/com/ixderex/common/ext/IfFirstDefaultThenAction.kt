/*
 * Singleton callback that accepts any nullable value and discards it.
 */
package com.ixderex.common.ext

object IfFirstDefaultThenAction : (Any?) -> (Unit) {
    override fun invoke(it: Any?) {
    }
}
