/*
 * Plays a zoom-out animation on a separately assigned view when a finger goes down on this layout.
 * It plays a zoom-in animation when the finger lifts or the gesture is cancelled. Until zoomView
 * is set, touches get no extra effect.
 */
package cloud.ixmerio.sdk.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.common.ResourceIds

@SuppressLint("ClickableViewAccessibility")
class IxmeRioZoomEffectLayout : ConstraintLayout {

    /**
     * Null turns the effect off; the listener falls through to its elvis branch.
     */
    var zoomView: View? = null
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Clickable so the layout's own touch handling claims ACTION_DOWN and keeps receiving the
        // later UP or CANCEL, since the listener's false result alone would not.
        this.isClickable = true
        this.setOnTouchListener { v, event ->
            this.zoomView?.let {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Clearing first restarts from a clean state instead of stacking on a
                        // running animation.
                        it.clearAnimation()
                        it.startAnimation(AnimationUtils.loadAnimation(it.context, ResourceIds.anim.ixmerio_zoom_out))
                        // Every branch returns false so the view's normal touch handling,
                        // including click handling, still runs.
                        false
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        it.clearAnimation()
                        it.startAnimation(AnimationUtils.loadAnimation(it.context, ResourceIds.anim.ixmerio_zoom_in))
                        false
                    }
                    else -> {
                        false
                    }
                }
            }?: let {
                false
            }
        }
    }

}
