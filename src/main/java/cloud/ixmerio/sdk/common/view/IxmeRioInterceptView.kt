/*
 * Inflates a fixed layout into this constraint layout and then refuses every touch.
 * dispatchTouchEvent always returns false without forwarding the event, so neither this view nor
 * its children react, and the gesture is left to other views.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.common.ResourceIds

class IxmeRioInterceptView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        View.inflate(context, ResourceIds.layout.view_intercept_ixmerio, this)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        return false
    }

}
