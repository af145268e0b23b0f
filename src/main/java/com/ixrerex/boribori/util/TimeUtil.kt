/*
 * Parses a date string with the caller's format and splits its distance from now into days, hours,
 * minutes and seconds, stored in private object fields that persist between calls. If parsing
 * fails, days keeps the value from the previous call.
 */
package com.ixrerex.boribori.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

object TimeUtil {
    private var days: Long = 0
    private var hours: Long = 0
    private var minutes: Long = 0
    private var seconds: Long = 0

    fun getTimeRemaining(time: String, dateFormat: SimpleDateFormat): Long {
        // 대상 시각까지의 차이를 일/시/분/초로 나누어 저장하고, 일 수의 절댓값을 반환합니다.
        try {
            val currentDate: Calendar = Calendar.getInstance()
            val targetDate: Date? = dateFormat.parse(time)

            if (targetDate != null) {
                val diff: Long = targetDate.getTime() - currentDate.getTime().getTime()
                // Long division truncates toward zero. A target 1 day 3 hours in the past gives
                // days -1 and hours -3, and the method returns 1.
                days = diff / (24 * 60 * 60 * 1000)
                val remainder = diff - (days * 24 * 60 * 60 * 1000)
                hours = remainder / (60 * 60 * 1000)
                minutes = remainder % (60 * 60 * 1000) / (60 * 1000)
                seconds = remainder % (60 * 1000) / 1000
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return abs(days)
    }
}
