/*
 * Shows a countdown to endTime as hours, minutes and seconds, refreshed each second by a
 * CountDownTimer. startCounter stores endTime and code and calls startInternal, which cancels any
 * running timer, asks Utils.getMillisUntil for the remaining milliseconds and starts a new timer.
 * Attaching to a window restarts the countdown from the stored values, and detaching stops it. The
 * text layout depends on timeType from the XML attribute, on code, and on isTimeSpacing through
 * setTimeText.
 */
package com.ixrerex.boribori.ui.view.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

@SuppressLint("Recycle")
class TimeCounterView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Selects the text variant: BM_GS_044 gets thin-space separators, other codes go through
     * setTimeText.
     */
    private var code: String? = ""

    private var timeType: String? = ""
    private var comingSoonStatus: String = ""
    private var dDay: String = ""
    private var endTime: String = ""

    /**
     * Defaults to true, so setTimeText puts spaces around the colons unless
     * setIsTimeSpacing(false) is called.
     */
    private var isTimeSpacing: Boolean = true
    var countDownTimer: CountDownTimer? = null

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.TimeCounterView)
        // Read once from the timeType attribute; onTick builds text for the TYPE_ALL value.
        timeType = attr.getString(R.styleable.TimeCounterView_timeType)
    }

    fun startCounter(endTime: String, code: String?) {
        this.code = code
        this.endTime = endTime

        startInternal()
    }

    @SuppressLint("SetTextI18n")
    fun startInternal() {
        // Cancels the old timer first so repeated calls, including the one from
        // onAttachedToWindow, leave only one running.
        stopCounter()

        val millisUntil: Long = Utils.getMillisUntil(endTime)

        // Already at or past the end: a fixed zero text is shown and no timer is started.
        if (millisUntil <= 0) {
            text = "00 : 00 : 00"
            return
        }

        countDownTimer = object : CountDownTimer(millisUntil, TICK_INTERVAL_MILLIS) {
            override fun onFinish() {
                when (code) {
                    "BM_GS_044" -> {
                        // Colons get U+2009 thin spaces on each side, independent of
                        // isTimeSpacing.
                        text = "00:00:00".replace(":", "\u2009:\u2009")
                    }

                    "BM_GS_110" -> {
                        text = setTimeText("00", "00", "00")
                    }

                    else -> {
                        text = setTimeText("00", "00", "00")
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Hours is the total, not the hours within a day. Example: 93,784,000 ms gives
                // 93784 s, days 1, hours 26, minutes (93784 − 93600) / 60 = 3 and seconds 4.
                val seconds = millisUntilFinished / 1000
                val days = (seconds / (60 * 60 * 24)).toInt()
                val hours = (seconds / (60 * 60)).toInt()
                val minutes = ((seconds - hours * 3600) / 60).toInt()
                val secondsLeft = ((seconds) % 60).toInt()

                // Values under 10 become zero-padded strings and larger ones stay Int, hence Any;
                // 3 gives "03" while 26 stays 26.
                val strHours: Any = if (hours < 10) "0$hours" else hours
                val strMin: Any = if (minutes < 10) "0$minutes" else minutes
                val strSec: Any = if (secondsLeft < 10) "0$secondsLeft" else secondsLeft

                when (timeType) {
                    TYPE_ALL -> {
                        // With at least a day left, BM_GS_044 shows a fixed 23:59:59 and other
                        // codes show the total hours, e.g. 26 : 03 : 04.
                        text = if (days > 0) {
                            when (code) {
                                "BM_GS_044" -> {
                                    "23:59:59".replace(":", "\u2009:\u2009")
                                }

                                "BM_GS_110" -> {
                                    setTimeText(strHours, strMin, strSec)
                                }

                                else -> {
                                    setTimeText(strHours, strMin, strSec)
                                }
                            }
                        } else if ((days <= 0) && hours <= 24) {
                            when (code) {
                                "BM_GS_044" -> {
                                    "${strHours}:${strMin}:${strSec}".replace(":", "\u2009:\u2009")
                                }

                                else -> setTimeText(strHours, strMin, strSec)
                            }
                        } else if ((days <= 0) && hours <= 0 && secondsLeft <= 0) {
                            when (code) {
                                "BM_GS_044" -> {
                                    "00:00:00".replace(":", "\u2009:\u2009")
                                }

                                "BM_GS_110" -> {
                                    setTimeText("00", "00", "00")
                                }

                                else -> {
                                    setTimeText("00", "00", "00")
                                }
                            }.also { cancel() }
                        } else {
                            ""
                        }
                    }

                    TYPE_HOUR -> {

                    }

                    TYPE_MINUTE -> {

                    }

                    TYPE_SECOND -> {

                    }
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startInternal()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCounter()
    }

    fun setComingSoonStatus(status: String, dDay: String) {
        this.comingSoonStatus = status
        this.dDay = dDay
    }

    fun setIsTimeSpacing(isTimeSpacing: Boolean) {
        this.isTimeSpacing = isTimeSpacing
    }

    fun setText(text: String) {
        // The cast selects TextView's setText(CharSequence) overload instead of calling this
        // method again.
        setText(text as CharSequence)
    }

    fun setTimeText(strHours: Any, strMin: Any, strSec: Any): String {
        // Example: ("01", "02", "05") gives "01 : 02 : 05" with spacing and "01:02:05" without.
        val sep = if (isTimeSpacing) " : " else ":"
        return "$strHours${sep}$strMin${sep}$strSec"
    }

    fun stopCounter() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {
        /**
         * Tick period passed to CountDownTimer, so onTick fires about once per second.
         */
        const val TICK_INTERVAL_MILLIS: Long = 1000L

        val TYPE_ALL = "all"
        val TYPE_HOUR: String = "hour"
        val TYPE_MINUTE: String = "minute"
        val TYPE_SECOND: String = "second"

        const val START_STATUS: String = "start"
        const val FINISH_STATUS: String = "finish"
    }
}
