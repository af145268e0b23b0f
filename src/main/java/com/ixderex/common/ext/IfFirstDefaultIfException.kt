/*
 * Singleton () -> Unit whose invoke returns immediately and has no side effects.
 */
package com.ixderex.common.ext

object IfFirstDefaultIfException : () -> (Unit) {
    override fun invoke() {}
}
