/*
 * Animates a view open from zero height up to a given pixel height, then hands its height back to
 * WRAP_CONTENT.
 */
package com.ixrerex.boribori.util

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ViewAnimation {
    companion object {
        fun expand(view: View, targetHeight: Int) {
            view.startAnimation(expandAction(view, targetHeight))
        }

        fun expandAction(v: View, targetHeight: Int): Animation {
            // Collapsing the view to 0 before making it visible makes the expansion start from
            // nothing instead of flashing at full size.
            v.layoutParams.height = 0
            v.visibility = View.VISIBLE
            val animation: Animation = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation?
                ) {
                    // Height grows linearly, so a target of 300 at time 0.5 gives 150. On the last
                    // frame WRAP_CONTENT lets the view resize with its content afterwards.
                    v.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            // Expansion speed of 1dp/ms
            animation.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
            v.startAnimation(animation)
            return animation
        }
    }
}
