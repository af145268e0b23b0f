package com.ixderex.common.ext

import android.graphics.Color
import java.lang.reflect.Modifier
import java.text.SimpleDateFormat
import java.util.Date

/** Null gives [defValue]. */
fun String?.toSafe(defValue: String = ""): String = this ?: defValue

/**
 * Only null is replaced. A zero or an empty value passes through unchanged.
 */
fun Int?.toSafe(defValue: Int = 0): Int = this ?: defValue

fun Long?.toSafe(defValue: Long = 0L): Long = this ?: defValue

fun Double?.toSafe(defValue: Double = 0.0): Double = this ?: defValue

fun Float?.toSafe(defValue: Float = 0f): Float = this ?: defValue

fun Boolean?.toSafe(defValue: Boolean = false): Boolean = this ?: defValue

/** Null gives "", anything else its toString(). */
fun Any?.toSafeString(): String = this?.toString() ?: ""

/** A colour int stays as it is; null gives [defValue]. */
fun Int?.toSafeColor(defValue: Int = Color.BLACK): Int = this ?: defValue

/** Parses "#RRGGBB" or "#AARRGGBB"; null or an unparsable string gives [defValue]. */
fun String?.toSafeColor(defValue: Int = Color.BLACK): Int = toSafeColor(this, defValue)

/** Parses [color]; on failure [exception] runs and [defaultColor] is returned. */
fun toSafeColor(color: String?, defaultColor: Int = Color.BLACK, exception: () -> Unit = {}): Int =
    try {
        // Besides the hex forms, Color.parseColor also accepts colour names such as "red".
        Color.parseColor(color)
    } catch (e: Exception) {
        exception()
        defaultColor
    }

/** Parses [source]; null or an unparsable string gives the current time. */
fun SimpleDateFormat.toSafeParse(source: String?): Date =
    try {
        source?.let { parse(it) } ?: Date()
    } catch (e: Exception) {
        Date()
    }

/** True when every instance field of this (data class) object is null or empty. */
fun Any.isDataNullOrEmpty(): Boolean =
    javaClass.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }.all {
        // Private fields need setAccessible before get. A class with no instance fields counts as
        // empty, because all is true on an empty list.
        it.isAccessible = true
        it.get(this).isNullOrEmptyCheck()
    }
