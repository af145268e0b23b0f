/*
 * Shows a web page in a WebView together with a progress gauge that fills over a period taken from
 * the Camp extra. Back navigation first steps through the web history. When there is no more
 * history it pauses the countdown and the gauge, then either leaves or asks through a full-screen
 * popup. The companion handlers take the activity explicitly, and pause and resume always act on
 * progressAnimator and countDownTimer together. onCreate must run before any handler, because it
 * assigns the lateinit views, the animator and the activity self-reference.
 */
package com.mitetix.nstation.ui.activity

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentManager
import com.mitetix.nstation.R
import com.mitetix.nstation.common.AdController
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.model.Camp
import java.util.Timer

class WebViewActivity: AppCompatActivity() {
    companion object {
        const val ZERO_VALUE = 0

        fun pauseTimer(activity: WebViewActivity) {
            // The animator keeps its play position when paused, so resumeTimer continues the fill
            // from where it stopped rather than from zero.
            activity.progressAnimator.pause()
            activity.countDownTimer?.cancel()
        }

        // Restarts the countdown from the remaining time and continues the gauge
        fun resumeTimer(activity: WebViewActivity) {
            // A fresh timer is built with remainingMillis as its length. Restarting the cancelled
            // one would begin again from its original length.
            activity.countDownTimer = CountDown(activity.remainingMillis, activity).start()
            activity.progressAnimator.resume()
        }

        fun onBackClick(activity: WebViewActivity, view: View) {
            activity.handleBack()
        }

        fun onExitClick(activity: WebViewActivity, view: View) {
            // exitPopup is non-null here because this handler is only attached to a view inside
            // showExitPopup.
            activity.exitPopup!!.dismiss()
            // Passing a null name with POP_BACK_STACK_INCLUSIVE pops every stacked entry, so with
            // two entries both are removed and the activity stays open. With none, the activity
            // finishes.
            if (activity.supportFragmentManager.backStackEntryCount > ZERO_VALUE) {
                activity.supportFragmentManager.popBackStack(
                    null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                activity.finish()
            }
        }

        fun onStayClick(activity: WebViewActivity, view: View) {
            activity.exitPopup!!.dismiss()
            // Posted to the UI thread so that the new CountDown and the animator resume run on the
            // main thread.
            activity.runOnUiThread { resumeTimer(activity) }
        }

        /**
         * Does nothing, because an AlertDialog button already closes its dialog when pressed.
         */
        fun onAlertConfirm(dialog: DialogInterface, which: Int) {}
    }
    lateinit var webView: WebView
    lateinit var timerText: TextView
    lateinit var timerView: ProgressBar
    /**
     * Milliseconds left on the countdown, used as the length of the next CountDown when
     * resumeTimer runs.
     */
    var remainingMillis = 0L
    var countDownTimer: CountDownTimer? = null
    lateinit var progressAnimator: ObjectAnimator
    /**
     * Full gauge time in milliseconds, set in onCreate as item's q multiplied by 1000. For
     * example, q = 30 gives 30000.
     */
    var durationMillis = 0
    var item: Camp? = null
    var manager: AdController? = null
    var url: String? = null
    var subParam: String? = null
    var isPaused = false
    var exitPopup: PopupWindow? = null
    /**
     * Self-reference set in onCreate. It is the context for popup inflation and showAlert, so both
     * need onCreate to have run.
     */
    var activity: WebViewActivity? = null
    lateinit var timer: Timer
    /**
     * The iv_back click reaches here through onBackClick. WebView history is consumed before any
     * exit logic runs.
     */
    fun handleBack() {
        if (webView.canGoBack()){
            webView.goBack()
        } else {
            // The countdown is stopped before the decision, so it stays stopped while the popup is
            // open until Stay resumes it.
            runOnUiThread { pauseTimer(this) }
            // Once the gauge has started running, ask before leaving
            if (progressAnimator.currentPlayTime == ZERO_VALUE.toLong()) {
                if (supportFragmentManager.backStackEntryCount > ZERO_VALUE) {
                    supportFragmentManager.popBackStack(
                        null, FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else {
                    finish()
                }
            } else {
                showExitPopup()
            }
        }
    }
    fun showExitPopup() {
        // Repeated back presses while the popup is visible do not stack a second popup.
        if (exitPopup?.isShowing == true) return
        val popupView = View.inflate(
            activity,
            R.layout.gauge_is_not_full_popup_layout,
            null
        )
        val timerViewP = popupView.findViewById<ProgressBar>(R.id.timer_view)
        // The popup has its own progress bar, which is set to the current gauge fill.
        timerViewP.progress = timerView.progress
        val tvExit = popupView.findViewById<TextView>(R.id.exit_tv)
        val tvStay = popupView.findViewById<TextView>(R.id.stay_tv)
        exitPopup = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        tvExit.setOnClickListener{ onExitClick(this, it)}
        tvStay.setOnClickListener { onStayClick(this, it) }
        exitPopup!!.setBackgroundDrawable(null)
        // Shown centered over the window that holds webView.
        exitPopup!!.showAtLocation(webView, Gravity.CENTER, 0, 0)
    }
    fun showAlert(s: String) {
        AlertDialog.Builder(activity!!)
            .setTitle("")
            .setMessage(s)
            .setPositiveButton(R.string.ns_confirm) { dialog, id ->
                onAlertConfirm(dialog, id)
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_ns)
        findViewById<TextView>(R.id.tv_ns_title).setText(R.string.nstation_title)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        activity = this@WebViewActivity
        // Throws if the Camp extra under AppConfig.k is missing, so the screen cannot start
        // without it.
        item = IntentCompat.getParcelableExtra(
            intent, AppConfig.k,
            Camp::class.java
        )!!
        // The shared AdController is created on first use and then reused.
        if (AdController.instance == null) {
            AdController.instance = AdController()
        }
        manager = AdController.instance
        url = intent.getStringExtra("lurl")
        subParam = intent.getStringExtra("subParam")
        timer = Timer()
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
        webView = findViewById(R.id.web_view)
        timerView = findViewById(R.id.timer_view)
        timerText = findViewById(R.id.timer)
        timerView.setVisibility(View.INVISIBLE)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        webView.webViewClient = WebClient(this)
        webView.webChromeClient = ChromeClient()
        // Throws if the "lurl" extra is absent.
        webView.loadUrl(url!!)
        durationMillis = item!!.q * 1000
        // Animates timerView's progress from 0 to 100 over durationMillis, so 30000 ms advances
        // roughly one step every 300 ms. The animator is only built here, not started.
        progressAnimator = ObjectAnimator.ofInt(timerView, "progress", 0, 100)
        progressAnimator.setDuration(durationMillis.toLong())
        progressAnimator.addListener(AnimationEndListener(this))
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the WebView history that onSaveInstanceState stored in the same bundle.
        webView.restoreState(savedInstanceState)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }
}
