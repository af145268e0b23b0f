package com.ixderex.common.ext

object ExtIfFilterThenClosure2 : () -> (Unit) {
    /**
     * Does nothing, serving as a default when no callback is supplied.
     */
    override fun invoke() {}
}
