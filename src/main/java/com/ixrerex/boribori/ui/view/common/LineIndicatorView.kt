/*
 * Animates a ProgressBar toward the segment for a selected index out of a count, one unit about
 * every 10 ms. Each setSelection call cancels the running animation. The new background coroutine
 * joins the old one before stepping, so one loop at a time changes progressStatus. Values are
 * applied to the bar through a Handler that posts to the thread that built the view.
 */
package com.ixrerex.boribori.ui.view.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@SuppressLint("CustomViewStyleable", "Recycle")
class LineIndicatorView(context: Context, attrs: AttributeSet) : ProgressBar(context, attrs), CoroutineScope by MainScope() {

    fun setSelection(cnt: Int, pos: Int) {
        if(cnt > 0) {
            // Integer division: for cnt 3, pos 0 gives 33 and pos 2 gives 99. A count of zero or
            // less is ignored.
            val total = (pos + 1) * (maxProgress / cnt)
            val previous = animJob
            previous?.cancel()
            // Direction comes from the bar's shown progress, while the loops step progressStatus.
            // When progress already equals the target no job starts, but the previous one has
            // still been cancelled.
            if(progress > total) {
                animJob = CoroutineScope(Dispatchers.Default).launch {
                    previous?.join()
                    // Cancellation is seen only here, because Thread.sleep ignores coroutine
                    // cancellation, so a join in the next job waits up to one step.
                    while (isActive) {
                        val position = (pos + 1) * (maxProgress / cnt)
                        if (progressStatus <= position) break
                        progressStatus -= 1
                        handler.post {
                            // 현재 진행완료한 프로그레스를 progress bar에 업데이트한다.
                            progress = progressStatus
                        }
                        try {
                            // 속도 조절용 sleep
                            Thread.sleep(10)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else if(progress < total) {
                animJob = CoroutineScope(Dispatchers.Default).launch {
                    previous?.join()
                    while (isActive) {
                        val position = (pos + 1) * (maxProgress / cnt)
                        if (progressStatus >= position) break
                        progressStatus += 1
                        handler.post {
                            // 현재 진행완료한 프로그레스를 progress bar에 업데이트한다.
                            progress = progressStatus
                        }
                        try {
                            // 속도 조절용 sleep
                            Thread.sleep(10)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    private var progressStatus: Int = 0
    private var animJob: Job? = null
    private val maxProgress: Int = 100

    private val handler = Handler()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops progress updates still queued on the handler, then cancels this view's MainScope.
        handler.removeCallbacksAndMessages(null)
        cancel()
    }
}
