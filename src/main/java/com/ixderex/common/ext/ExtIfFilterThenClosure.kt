package com.ixderex.common.ext

object ExtIfFilterThenClosure : (List<Any?>) -> (Unit) {
    /**
     * Ignores the list it receives and can serve as a default callback.
     */
    override fun invoke(it: List<Any?>) {}
}
