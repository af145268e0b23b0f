/*
 * A function object that accepts any Exception and does nothing with it.
 */
package com.ixderex.common.ext

object FromJsonIgnoreException : (Exception) -> Unit {
    override fun invoke(it: Exception) = Unit
}
