/*
 * Fans each log call out to both sinks held in a, tagging it with a numeric level. The five public
 * methods differ only in the level code they pass.
 */
package com.kakao.ad.d

import com.kakao.ad.logging.sinks.b_2
import com.kakao.ad.logging.sinks.c_2

internal object a_2 {

    private val a: List<com.kakao.ad.e.a_2> = listOf(
        b_2(),
        c_2(),
    )

    // Level codes: 2 error, 4 warn, 8 info, 16 debug, 32 verbose
    fun b(message: String, e: Throwable? = null) {
        a(2, message, e)
    }

    fun e(message: String, e: Throwable? = null) {
        a(4, message, e)
    }

    fun c(message: String, e: Throwable? = null) {
        a(8, message, e)
    }

    /**
     * Despite the name, this public a sends debug level 16; the private Int overload below does
     * the dispatch.
     */
    fun a(message: String, e: Throwable? = null) {
        a(16, message, e)
    }

    fun d(message: String, e: Throwable? = null) {
        a(32, message, e)
    }

    private fun a(level: Int, message: String, e: Throwable?) {
        // Sinks run in list order on the caller's thread, and an exception from one stops the
        // rest.
        a.forEach { sink -> sink.a(level, message, e) }
    }
}
