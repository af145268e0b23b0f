/*
 * Shows one line of text at a time from a list. When there are two or more lines, it periodically
 * rolls the current line up and out while the next line rolls up into its place. Two stacked
 * TextViews from view_rolling_text take turns: after each roll the front view takes the incoming
 * text and snaps back to rest, and the back view is reloaded with the following message. A posted
 * runnable schedules each roll and an AnimatorSet animates it, both gated by isRolling, which
 * setMessages, window attach and detach, and stopRolling switch on or off. prepareMessages can
 * first shorten the messages to the measured text width.
 */
package com.ixrerex.boribori.ui.view.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pause between rolls in milliseconds, counted after each 500 ms animation ends, so with the
     * default a new line arrives about every 3.5 s; a changed value is used at the next
     * postDelayed.
     */
    var rollInterval = 3000L

    private val currentTextView: TextView
    private val nextTextView: TextView
    /**
     * Holds only non-blank entries; currentIndex points into it and wraps with modulo.
     */
    private var messages: List<String> = emptyList()
    private var currentIndex = 0
    /**
     * True from startRolling until stopRolling; the runnable, animateRoll and the end listener all
     * check it, so clearing it halts the cycle at whichever step is pending.
     */
    private var isRolling = false
    private var gravity = 0

    /**
     * Cached paint and inner text width from the last positive measurement; onSizeChanged clears
     * both when the width changes so the next getTextMeasure measures again.
     */
    private var measuredPaint: TextPaint? = null
    private var measuredWidth: Int = 0
    private var rollAnimator: AnimatorSet? = null

    /**
     * Negative, so both views rest lifted by 0.7 dp as converted by Utils.dpToPx; every
     * translation below is relative to it.
     */
    private val baseOffset: Float by lazy { computeBaseOffset(context) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rolling_text, this, true)
        currentTextView = findViewById(R.id.tv_rolling_current)
        nextTextView = findViewById(R.id.tv_rolling_next)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.RollingTextView, defStyleAttr, 0
        ).use { ta ->
            gravity = ta.getInt(R.styleable.RollingTextView_textGravity, 0) // 1 center, otherwise vertical center
        }

        applyGravity(gravity)

        currentTextView.translationY = getBaseOffsetY()
        nextTextView.translationY = getBaseOffsetY()
        // The back view stays hidden until a roll shows it.
        nextTextView.visibility = INVISIBLE
    }

    private fun computeBaseOffset(context: Context): Float {
        return -Utils.dpToPx(context, 0.7f).toFloat()
    }

    private fun getBaseOffsetY(): Float {
        return baseOffset
    }

    private fun applyGravity(value: Int) {
        val g = if (value == 1) Gravity.CENTER else Gravity.CENTER_VERTICAL

        fun apply(tv: TextView) {
            tv.gravity = g // textView 자체 gravity (텍스트 정렬)
            // Reuses the inflated layout params when they are FrameLayout params, otherwise builds
            // match-parent ones, so the two views overlap fully.
            val lp = tv.layoutParams as? LayoutParams
                ?: LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            lp.gravity = g // FrameLayout에서 자식 뷰 배치 gravity
            tv.layoutParams = lp
            tv.includeFontPadding = false
        }

        apply(currentTextView)
        apply(nextTextView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A single message never rolls, so nothing is scheduled for it.
        if (messages.size > 1) startRolling()
    }

    override fun onDetachedFromWindow() {
        // Stopping before super removes the pending runnable and animator so nothing keeps running
        // on a detached view.
        stopRolling()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) {
            measuredPaint = null
            measuredWidth = 0
        }
    }

    /**
     * Drops blank entries and passes them to onReady, each shortened by
     * Utils.truncateWithEllipsisFit to fit the text width together with fixedSuffix; if no width
     * is known yet the entries come back unshortened. onReady runs at once when a measurement is
     * cached, otherwise on the next pre-draw.
     */
    fun prepareMessages(
        raw: List<String>,
        fixedSuffix: String = " 품절임박",
        onReady: (List<String>) -> Unit
    ) {
        val base = raw.filter { it.isNotBlank() }
        getTextMeasure { paint, w ->
            if (w <= 0) {
                onReady(base)
            } else {
                onReady(base.map { Utils.truncateWithEllipsisFit(paint, w, it, fixedSuffix) })
            }
        }
    }

    private fun getTextMeasure(onReady: (TextPaint, Int) -> Unit) {
        if (measuredWidth > 0 && measuredPaint != null) {
            onReady(measuredPaint!!, measuredWidth)
            return
        }

        // Deferred to pre-draw so the view has been laid out; width is view width less start and
        // end padding, e.g. 300 px minus 16 px each side gives 268. A zero or negative width is
        // reported as 0 and not cached, so a later call measures again.
        currentTextView.doOnPreDraw {
            val tv = currentTextView
            val w = tv.width - tv.paddingStart - tv.paddingEnd
            val p = tv.paint
            if (w <= 0) {
                onReady(p, 0)
            } else {
                measuredPaint = p
                measuredWidth = w
                onReady(p, w)
            }
        }
    }

    fun setMessages(list: List<String>?) {
        // Stops first so a running animation or pending roll cannot act on the old list or index.
        stopRolling()

        messages = list.orEmpty().filter { it.isNotBlank() }
        currentIndex = 0

        if (messages.isEmpty()) {
            currentTextView.text = ""
            nextTextView.text = ""
            nextTextView.visibility = View.INVISIBLE
            return
        }

        // One message: shown at rest and opaque, with the back view emptied, transparent and
        // hidden; no rolling.
        if (messages.size == 1) {
            currentTextView.text = messages[0]
            currentTextView.translationY = getBaseOffsetY()
            currentTextView.alpha = 1f

            nextTextView.text = ""
            nextTextView.translationY = getBaseOffsetY()
            nextTextView.alpha = 0f
            nextTextView.visibility = View.INVISIBLE
            return
        }

        // Two or more: the front shows messages[0] and the back is preloaded with messages[1],
        // e.g. [A, B, C] gives A in front and B waiting.
        currentTextView.text = messages[currentIndex]
        val nextIndex = (currentIndex + 1) % messages.size
        nextTextView.text = messages[nextIndex]

        currentTextView.translationY = getBaseOffsetY()
        currentTextView.alpha = 1f
        nextTextView.translationY = getBaseOffsetY()
        nextTextView.alpha = 0f
        nextTextView.visibility = View.INVISIBLE

        // When not yet attached, onAttachedToWindow starts the cycle later.
        if (isAttachedToWindow) startRolling()
    }

    private fun startRolling() {
        if (messages.size <= 1) return
        // Prevents a second schedule; removeCallbacks also drops any run already pending.
        if (isRolling) return
        isRolling = true
        removeCallbacks(rollRunnable)
        postDelayed(rollRunnable, rollInterval)
    }

    /**
     * Each run animates one roll and only reposts itself after rollInterval once that animation
     * has ended while still rolling, so rolls never overlap.
     */
    private val rollRunnable = object : Runnable {
        override fun run() {
            if (!isRolling || messages.size <= 1) return
            startTextScrollAnimation {
                removeCallbacks(this)
                postDelayed(this, rollInterval)
            }
        }
    }

    private fun startTextScrollAnimation(function: () -> Unit) {
        // Posting to the TextView queues the roll behind work already pending on it, such as
        // layout.
        currentTextView.post { animateRoll(function) }
    }

    private fun animateRoll(function: () -> Unit) {
        val height = currentTextView.height.toFloat()
        // An unmeasured view has no distance to roll; returning here skips the callback, so this
        // pass posts no next run.
        if (height <= 0f) return
        if (!isRolling || messages.size <= 1) return

        // Start state: the front at rest and opaque, the back one full height below, transparent
        // but visible.
        currentTextView.translationY = getBaseOffsetY()
        currentTextView.alpha = 1f

        nextTextView.translationY = getBaseOffsetY() + height
        nextTextView.alpha = 0f
        nextTextView.visibility = View.VISIBLE

        // All four run together for 500 ms: with a height of 40 px the front moves from base to
        // base − 40 and fades out while the back moves from base + 40 to base and fades in.
        val outAnim = ObjectAnimator.ofFloat(
            currentTextView,
            "translationY",
            getBaseOffsetY(),
            getBaseOffsetY() - height
        )
        val fadeOutAnim = ObjectAnimator.ofFloat(currentTextView, "alpha", 1f, 0f)
        val inAnim = ObjectAnimator.ofFloat(
            nextTextView,
            "translationY",
            getBaseOffsetY() + height,
            getBaseOffsetY()
        )
        val fadeInAnim = ObjectAnimator.ofFloat(nextTextView, "alpha", 0f, 1f)

        rollAnimator = AnimatorSet().apply {
            playTogether(outAnim, fadeOutAnim, inAnim, fadeInAnim)
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Stopped during the animation: the current view returns to rest, the next
                    // view is hidden and nothing advances or reschedules.
                    if (!isRolling || messages.size <= 1) {
                        currentTextView.translationY = getBaseOffsetY()
                        currentTextView.alpha = 1f
                        nextTextView.visibility = View.INVISIBLE
                        return
                    }

                    // Advance and preload: with [A, B, C] and index 0, the index becomes 1 and
                    // upcoming 2 (C); from index 2 it wraps to 0 with upcoming 1.
                    currentIndex = (currentIndex + 1) % messages.size
                    val upcoming = (currentIndex + 1) % messages.size

                    // The back view already holds messages[currentIndex], so copying its text to
                    // the front and snapping the front back to rest and opaque shows the same line
                    // with no visible jump, while the back returns below, transparent.
                    currentTextView.text = nextTextView.text
                    nextTextView.text = messages[upcoming]

                    currentTextView.translationY = getBaseOffsetY()
                    currentTextView.alpha = 1f
                    nextTextView.translationY = getBaseOffsetY() + height
                    nextTextView.alpha = 0f

                    // Reached only while still rolling; schedules the next run.
                    function()
                }
            })
            start()
        }
    }

    private fun stopRolling() {
        // Cleared before cancelling because AnimatorSet.cancel still calls onAnimationEnd, whose
        // stopped branch then restores the front view and hides the back without advancing.
        isRolling = false
        removeCallbacks(rollRunnable)
        currentTextView.animate().cancel()
        nextTextView.animate().cancel()
        rollAnimator?.cancel()
        rollAnimator = null
    }
}
