/*
 * Passes each message to the object returned by com.kakao.ad.f.a_2.c(), appending the stack trace
 * when a throwable is given and ignoring the level.
 */
package com.kakao.ad.e

import android.util.Log

internal class c_2 : a_2 {

    private val a = com.kakao.ad.f.a_2.c()

    override fun a(level: Int, message: String, e: Throwable?) {
        when (e) {
            null -> a.a(message)
            else -> a.a("$message\n${Log.getStackTraceString(e)}")
        }
    }

}
