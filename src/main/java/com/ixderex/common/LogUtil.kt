/*
 * Writes messages to Logcat only in debuggable builds, prefixing each with the source file and
 * line of a calling frame taken from the current stack trace. The debuggable flag is read from
 * CommonUtils.appContext on every call.
 */
package com.ixderex.common

import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * Class name : LogUtil
 * Description : Log 관련 공통 기능
 */
internal object LogUtil {

    const val TAG = "Tricycle"

    fun log(priority: Int, tag: String, message: String, tr: Throwable? = null) {
        // This check sits outside the try, so logging before CommonUtils.init throws instead of
        // being swallowed.
        val isDebuggable = (CommonUtils.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (!isDebuggable) return

        try {
            val msgWithStack = generateMsg() + message

            // VERBOSE is written at debug level, only ERROR passes the throwable on, and unknown
            // priorities fall back to verbose.
            when (priority) {
                Log.VERBOSE -> Log.d(tag, msgWithStack)
                Log.DEBUG -> Log.d(tag, msgWithStack)
                Log.INFO -> Log.i(tag, msgWithStack)
                Log.WARN -> Log.w(tag, msgWithStack)
                Log.ERROR -> Log.e(tag, msgWithStack, tr)
                else -> Log.v(tag, msgWithStack)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Builds a "[file:line] " prefix from the first app stack frame outside LogUtil.
     */
    private fun generateMsg(): String {
        val stackTrace = Thread.currentThread().stackTrace
        val caller = stackTrace.filter { !it.className.contains("LogUtil") && it.className.contains("com.ixrerex.boribori") }

        return if (caller.isNotEmpty())
            "[" + caller.first().fileName + ":" + caller.first().lineNumber + "] "
        else
            ""
    }
}
