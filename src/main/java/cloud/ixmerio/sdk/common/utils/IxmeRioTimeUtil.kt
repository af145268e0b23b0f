/*
 * Formats durations as clock strings. Whole seconds become m:ss or h:mm:ss, and milliseconds
 * become h:mm:ss.mmm. Both are capped at 99:59:59 once the hour count passes 99.
 */
package cloud.ixmerio.sdk.common.utils

class IxmeRioTimeUtil {
    companion object {

        /**
         * Pads 0 to 9 with a leading zero so minute and second fields keep two digits; other
         * values are printed as they are.
         */
        private fun unitFormat(i: Int): String {
            return if (i in 0..9) {
                "0$i"
            } else {
                "" + i
            }
        }

        fun convertSecondsToTime(seconds: Long): String {
            if (seconds <= 0) {
                return "0:00"
            }
            val secondInt = seconds.toInt()
            val minute = secondInt / 60
            // Under an hour the result is m:ss, so 125 gives 2:05; above that, 3725 gives hour 1,
            // minute2 2 and second 5, so 1:02:05.
            if (minute < 60) {
                val second = secondInt % 60
                return minute.toString() + ":" + unitFormat(second)
            }
            val hour = minute / 60
            if (hour > 99) {
                return "99:59:59"
            }
            val minute2 = minute % 60
            val second = (seconds - hour * 3600 - minute2 * 60).toInt()
            return hour.toString() + ":" + unitFormat(minute2) + ":" + unitFormat(second)
        }


        fun encodeConvertTime(millisecond: Long): String {
            val time = millisecond / 1000
            if (time <= 0) {
                return "00:00:00.000"
            }
            val timeInt = time.toInt()
            val minute = timeInt / 60
            val converteTimeStr: String
            // The short case keeps a 0: hour and padded minutes, so 65500 ms gives 0:01:05.500.
            if (minute < 60) {
                val second = timeInt % 60
                converteTimeStr = "0:" + unitFormat(minute) + ":" + unitFormat(second)
            } else {
                val hour = minute / 60
                if (hour > 99) {
                    return "99:59:59.000"
                }
                val minute2 = minute % 60
                val second = (time - hour * 3600 - minute2 * 60).toInt()
                converteTimeStr =
                    hour.toString() + ":" + unitFormat(minute2) + ":" + unitFormat(second)
            }
            val ml = String.format("%03d", millisecond % 1000)
            return "$converteTimeStr.$ml"
        }
    }

}
