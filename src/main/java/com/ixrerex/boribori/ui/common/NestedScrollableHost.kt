package com.ixrerex.boribori.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Wraps a single scrollable child inside a ViewPager2 and decides, gesture by gesture, whether the
 * child or the pager receives the drag.
 */
class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context) { initTouchSlop() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initTouchSlop() }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { initTouchSlop() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { initTouchSlop() }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta is a finger moving right or down, which scrolls content toward its
        // start, so the sign is negated.
        val direction = -sign(delta).toInt()
        val child = this.child ?: return false
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientation values.
            0 -> child.canScrollHorizontally(direction)
            1 -> child.canScrollVertically(direction)
            else -> false
        }
    }

    private fun handleTouchEvent(ev: MotionEvent) {
        val parentViewPager = findViewPager() ?: return
        val orientation = parentViewPager.orientation

        // 자식이 스크롤 가능한 경우에는 부모 뷰페이저가 스와이핑을 가로채지 않도록 한다
        val canChildScroll = canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f)
        // A child that cannot scroll either way never blocks the pager; such events keep the
        // default interception.
        if (!canChildScroll) return

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y

                // 뷰페이저가 터치 이벤트를 가로채서는 안되므로 상위 ViewGroup에 터치 이벤트 사용 금지를 명시
                // 상위 ViewGroup의 onInterceptTouchEvent 로 전달되지 않도록 하기 위해 아래와 같이 기술
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // 자식이 아닌 스와이프 방향으로 이동 거리를 평가해야 한다
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                // Nothing is decided until a scaled distance passes the slop. With a horizontal
                // pager, dx 40 and dy 30 give 20 against 30, so the move counts as cross-axis.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // 수직 방향 스와이프에 대한 ViewPager 자체 처리 사용하도록 처리.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // 부모 뷰페이저가 스와이프를 가로채도록 허용한다
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    else {
                        // 자식이 스와이프를 가로채도록 허용한다
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        else {
                            // The child cannot scroll further in this direction, so the pager may
                            // take over at the child's edge.
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    private fun initTouchSlop() {
        // The slop is scaled for screen density and read once, at construction.
        ViewConfiguration.get(context).apply { touchSlop = scaledTouchSlop }
    }

    private fun findViewPager(): ViewPager2? {
        // This host must sit somewhere under a ViewPager2: the loop has no other exit, and an
        // ancestor that is not a View makes the cast throw.
        var v = parent as View

        // ViewPager 를 찾을 때까지 반복, not only direct parent but also even remote ancestors
        while (v !is ViewPager2) v = v.parent as View

        return v
    }

    /**
     * Runs on every intercepted event but returns the default result, so its only effect is the
     * parent's disallow flag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
