package com.ixderex.common.ext

/**
 * Swallows the exception on purpose, leaving the caller with its fallback value.
 */
object NullSafeExtFromJsonListClosure2 : (Exception) -> Unit {
    override fun invoke(it: Exception) = Unit
}
