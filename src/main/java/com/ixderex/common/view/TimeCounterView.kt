/*
 * A text view shows a countdown as hours, minutes and seconds, refreshed once a second by a
 * CountDownTimer. Each startCountDown cancels the timer currently held before creating and
 * starting a new one. The format comes from the dateType attribute read at construction. Only
 * TYPE_ALL writes text on each tick, while other or missing types leave the text unchanged until
 * the timer finishes. The overload with a callback also uses the state stored by
 * setComingSoonStatus, so that call has to come first. That overload can show a "D - n day" label
 * instead of the time and reports when the coming-soon state finishes.
 */
package com.ixderex.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import com.ixderex.common.ext.toSafeParse
import com.ixderex.common.utils.Util
import com.ixderex.common_utils.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("Recycle")
class TimeCounterView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        internal const val TYPE_ALL = "all"
        internal const val TYPE_HOUR = "hour"
        internal const val TYPE_MINUTE = "minute"
        internal const val TYPE_SECOND = "second"
        const val ONE_SECONDS_MILLIS = 1000L
        internal const val STATUS_START = "start"
        internal const val STATUS_FINISH = "finish"
    }

    var countDownTimer:CountDownTimer? = null
    internal var dateType:String? = null
    internal var comingSoonStatus = ""
    internal var comingSoonDDay = ""
    private var isSpacing:Boolean = true

    init{
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.timeCounterView)
        dateType = typedArray.getString(R.styleable.timeCounterView_timeCounterViewDateType)
    }

    fun setComingSoonStatus(status:String,dDay:String){
        comingSoonStatus = status
        comingSoonDDay = dDay
    }

    fun setText(text:String){
        // The cast selects TextView's setText(CharSequence). Without it, this method would call
        // itself forever.
        this.setText(text as CharSequence)
    }

    fun setTimeText(hours:Any, minutes:Any, seconds:Any):String{
        // With spacing, "05", "03", "09" become "05 : 03 : 09". Without spacing they become
        // "05:03:09".
        return if(isSpacing)
            "$hours " + ": " + "$minutes" + " : " + "$seconds"
        else "$hours" + ":" + "$minutes" + ":" + "$seconds"
    }

    fun setIsTimeSpacing(isSpacing:Boolean){
        this.isSpacing = isSpacing
    }

    /**
     * The time counts down from millisInFuture and the text is updated once per second.
     */
    fun startCountDown(millisInFuture: Long){
        stopCounter()

        countDownTimer = object : CountDownTimer(millisInFuture, ONE_SECONDS_MILLIS){
            override fun onFinish() {
                Log.d(javaClass.name,"timer finish ")
                this@TimeCounterView.setText(setTimeText("00","00","00"))
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {

                //시간 계산
                var remainingSeconds = millisUntilFinished / ONE_SECONDS_MILLIS
                // For 90061000 ms there are 90061 s, so day is 1, hour is 25, min is 1 and sec is
                // 1, shown as "25 : 01 : 01". Hours are not reduced modulo 24, and zero-padding
                // only applies to values below 10.
                val day = (remainingSeconds / (24*60*60)).toInt()
                // total hours, not limited to the current day
                val hour = (remainingSeconds / (60*60)).toInt()
                remainingSeconds %= (60*60)
                val min = (remainingSeconds / 60).toInt()
                remainingSeconds %= 60
                val sec = remainingSeconds.toInt()

                val hourResult = if (hour < 10) { "0$hour" } else hour
                val minResult = if (min < 10) { "0$min" } else min
                val secResult = if (sec < 10) { "0$sec" } else sec

                // A null or unrecognised dateType falls through without writing text on this tick.
                when(dateType){
                    TYPE_ALL ->{
                        when{
                            day > 0 ->setText(setTimeText(hourResult,minResult,secResult))
                            hour <= 24 ->setText(setTimeText(hourResult,minResult,secResult))
                            sec <= 0 ->{
                                this@TimeCounterView.setText(setTimeText("00","00","00"))
                                cancel()
                            }
                            else -> setText("")
                        }
                    }
                    TYPE_HOUR, TYPE_MINUTE, TYPE_SECOND -> {}
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * The timer is cancelled but its reference is kept, and a later startCountDown replaces it.
     */
    fun stopCounter(){
        countDownTimer?.cancel()
    }

    /**
     * The callback receives true when a non-empty comingSoonStatus moves to STATUS_FINISH, either
     * in onFinish or in the sec <= 0 branch of onTick.
     */
    fun startCountDown(millisInFuture: Long, isComingSoonFinished: (Boolean) -> Unit){
        stopCounter()

        countDownTimer = object : CountDownTimer(millisInFuture, ONE_SECONDS_MILLIS){
            override fun onFinish() {
                Log.d(javaClass.name,"timer finish ")
                // When a coming-soon state is set, finishing only updates that state and calls the
                // callback. The displayed text is not reset to zeros.
                if(comingSoonStatus.isNotEmpty()) {
                    comingSoonStatus = STATUS_FINISH
                    isComingSoonFinished(true)
                }else{
                    this@TimeCounterView.setText(setTimeText("00","00","00"))
                }
            }

            @SuppressLint("SetTextI18n", "SimpleDateFormat")
            override fun onTick(millisUntilFinished: Long) {

                //시간 계산
                var remainingSeconds = millisUntilFinished / ONE_SECONDS_MILLIS
                val day = (remainingSeconds / (24*60*60)).toInt()
                // total hours, not limited to the current day
                val hour = (remainingSeconds / (60*60)).toInt()
                remainingSeconds %= (60*60)
                val min = (remainingSeconds / 60).toInt()
                remainingSeconds %= 60
                val sec = remainingSeconds.toInt()

                val hourResult = if (hour < 10) { "0$hour" } else hour
                val minResult = if (min < 10) { "0$min" } else min
                val secResult = if (sec < 10) { "0$sec" } else sec
                when(dateType){
                    TYPE_ALL ->{
                        when{
                            day > 0 ->{
                                setText(
                                    if(comingSoonStatus == STATUS_START) {
                                        val formatDDay = Util.convertDateToString(
                                            Util.convertStringToDate(comingSoonDDay, "yyyy-MM-dd HH:mm:ss"),
                                            "yyyy-MM-dd"
                                        )

                                        // Today is formatted and parsed again so that it matches
                                        // the day-only form of formatDDay.
                                        val now = Date(System.currentTimeMillis())
                                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("ko", "KR"))
                                        val strDate = sdf.format(now)

                                        val today: Date = sdf.toSafeParse(strDate)
                                        val dDay: Date = sdf.toSafeParse(formatDDay)
                                        val diff: Long = dDay.time - today.time
                                        // Integer division turns the millisecond gap into whole
                                        // days. A D-day three days after today gives 259200000 /
                                        // 86400000 = 3, shown as "D - 3day".
                                        val dday: Long = diff / (1000 * 60 * 60 * 24)
                                        "D - ${dday}day"
                                    }
                                    else setTimeText(hourResult,minResult,secResult)
                                )
                            }
                            hour <= 24 -> setText(setTimeText(hourResult,minResult,secResult))
                            sec <= 0 ->{
                                setText(setTimeText("00","00","00"))
                                if(comingSoonStatus.isNotEmpty()) {
                                    comingSoonStatus = STATUS_FINISH
                                    isComingSoonFinished(true)
                                }
                                cancel()
                            }
                            else -> setText("")
                        }
                    }
                    TYPE_HOUR, TYPE_MINUTE, TYPE_SECOND -> {}
                }
            }
        }
        countDownTimer?.start()
    }
}
