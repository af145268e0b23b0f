/*
 * Formats dates and millisecond timestamps with SimpleDateFormat in the Korean locale and the
 * device's default time zone. Each call builds its own formatter, so no formatter is shared
 * between threads.
 */
package com.ixrerex.boribori.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    // 날짜를 특정 형식의 문자열로 변환 (예: "yyyyMMdd")
    fun formatDate(date: Date, formatType: String): String {
        return SimpleDateFormat(formatType, Locale.KOREA).format(date)
    }

    fun isToday(timestamp: Long?): Boolean {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.KOREA)
        // A null timestamp makes format throw, and the catch turns that into false. Comparing
        // yyyyMMdd strings treats any two times on the same calendar day as equal.
        return try {
            val targetDate = sdf.format(timestamp)
            val currentDate = sdf.format(System.currentTimeMillis())
            targetDate == currentDate
        } catch (e: Exception) {
            false
        }
    }

    fun toCompactDate(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.KOREA)
        return sdf.format(timestamp)
    }
}
