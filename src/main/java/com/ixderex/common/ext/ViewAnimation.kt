/*
 * Grows a view from zero height to a target pixel height by animating its layout height each
 * frame, then leaves the view at wrap-content height.
 */
package com.ixderex.common.ext

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

fun View.expand(viewHeight: Int) {
    startAnimation(expandAction(this, viewHeight))
}

private fun expandAction(view: View, viewHeight: Int): Animation {
    // Starting collapsed and visible means the first frames draw the view growing from nothing.
    view.layoutParams.height = 0
    view.visibility = View.VISIBLE

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // Mid-animation height is the target times the fraction, e.g. 300 px at 0.5 gives 150
            // px.
            view.layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                else (viewHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    // The duration is the height in dp used as milliseconds, e.g. 600 px at density 2 gives 300
    // ms.
    animation.duration = (viewHeight / view.context.resources.displayMetrics.density).toLong()
    view.startAnimation(animation)
    return animation
}
