/*
 * Top-level shortcuts that forward to LogUtil.log at a fixed priority, with either the shared tag
 * or a caller-given one. The generic overloads log an object's toString, and prettyLog formats an
 * object's properties into a string without logging it.
 */
package com.ixderex.common

import android.util.Log

import kotlin.reflect.full.memberProperties

fun logD(message: String) {
    LogUtil.log(Log.DEBUG, LogUtil.TAG, message)
}

fun logV(message: String) {
    LogUtil.log(Log.VERBOSE, LogUtil.TAG, message)
}

fun logI(message: String) {
    LogUtil.log(Log.INFO, LogUtil.TAG, message)
}

fun logW(message: String) {
    LogUtil.log(Log.WARN, LogUtil.TAG, message)
}

fun logE(message: String) {
    LogUtil.log(Log.ERROR, LogUtil.TAG, message)
}

fun logE(tag: String, message: String, tr: Throwable? = null) {
    LogUtil.log(Log.ERROR, tag, message, tr)
}

fun logD(tag: String, message: String) {
    LogUtil.log(Log.DEBUG, tag, message)
}

fun logV(tag: String, message: String) {
    LogUtil.log(Log.VERBOSE, tag, message)
}

fun logI(tag: String, message: String) {
    LogUtil.log(Log.INFO, tag, message)
}

fun logW(tag: String, message: String) {
    LogUtil.log(Log.WARN, tag, message)
}

inline fun <reified T : Any> prettyLog(obj: T?): String {
    if (obj == null) {
        return "null"
    }

    val result = buildString {
        append("${T::class.simpleName}(\n")
        // Reads the properties of the static type T through kotlin-reflect, so a P holding a = 1
        // gives "P(", then a line "  a = 1,", then ")".
        val desc = T::class.memberProperties

        desc.forEach {
            val value = it.get(obj)

            append("  ${it.name} = $value,\n")
        }

        append(")")
    }

    return result
}

/**
 * A null obj logs the text null, since toString on a nullable receiver returns that.
 */
fun <T : Any> logD(obj: T?) {
    logD(LogUtil.TAG, obj.toString())
}

fun <T : Any> logV(obj: T?) {
    logV(LogUtil.TAG, obj.toString())
}

fun <T : Any> logI(obj: T?) {
    logI(LogUtil.TAG, obj.toString())
}

fun <T : Any> logW(obj: T?) {
    logW(LogUtil.TAG, obj.toString())
}

fun <T : Any> logE(obj: T?) {
    logE(LogUtil.TAG, obj.toString())
}
