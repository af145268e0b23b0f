/*
 * Singleton () -> Unit callback whose invoke returns at once without effect.
 */
package com.ixderex.common.ext

object IfFilterThenDefaultIfException : () -> (Unit) {
    override fun invoke() {}
}
