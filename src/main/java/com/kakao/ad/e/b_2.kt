/*
 * Writes each message to Logcat under tag KakaoAdTracker, mapping codes 32, 16, 8, 4 and 2 to
 * verbose, debug, info, warn and error.
 */
package com.kakao.ad.e

import android.util.Log

internal class b_2 : a_2 {

    private val a = "KakaoAdTracker"

    override fun a(level: Int, message: String, e: Throwable?) {
        when (level) {
            32 -> Log.v(a, message, e)
            16 -> Log.d(a, message, e)
            8 -> Log.i(a, message, e)
            4 -> Log.w(a, message, e)
            2 -> Log.e(a, message, e)
            else -> { /* noop */ }
        }
    }

}
