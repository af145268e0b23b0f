/*
 * Callback of type (Int, Any?) -> Unit that ignores both arguments and does nothing.
 */
package com.ixderex.common.ext

object FilteringDoIndexDefaultNotFound : (Int, Any?) -> (Unit) {
    override fun invoke(index: Int, item: Any?) {
    }
}
