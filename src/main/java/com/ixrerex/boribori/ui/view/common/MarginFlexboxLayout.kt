/*
 * Lays children out with FlexboxLayout, then gives each visible child a left and top margin from
 * the paddingLeft and paddingTop attributes, except at the start of a row or in the first row.
 * addView, removeView, removeAllViews and a width change in onSizeChanged clear layoutApplied.
 * onLayout reads that flag and calls applyLineMargins, which sets the margins and requests one
 * more layout.
 */
package com.ixrerex.boribori.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import com.ixrerex.boribori.AppResources.styleable
import com.ixrerex.boribori.util.Utils

class MarginFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    private var layoutApplied = false
    private var paddingLeft = 0
    private var paddingTop = 0

    init {
        // Both spacing values default to 0 when the attribute is absent, which leaves every margin
        // at 0.
        val ty = context.obtainStyledAttributes(attrs, styleable.MarginFlexboxLayout)
        paddingLeft = ty.getDimensionPixelSize(styleable.MarginFlexboxLayout_paddingLeft, 0)
        paddingTop = ty.getDimensionPixelSize(styleable.MarginFlexboxLayout_paddingTop, 0)

        Log.d(
            "sun", "MarginFlexboxLayout, paddingLeft: ${paddingLeft}" +
                    ", paddingTop: ${paddingTop}"
        )
    }

    // The first child of each row gets no left margin, the first row gets no top margin
    private fun applyLineMargins() {
        // Rows are recovered from the positions the last layout produced: visible children are
        // ordered by top and then by x, so the children of each row are contiguous.
        val children = (0 until childCount)
            .map { getChildAt(it) }
            .filter { it.visibility == View.VISIBLE }
            .sortedWith(compareBy({ it.top }, { it.x }))

        var index = -1
        var currentTop = -1

        for (child in children) {
            val top = child.top

            // A new top value starts the next row, so tops 0, 0, 40, 80 give row indexes 0, 0, 1,
            // 2. Only an exact top match shares a row.
            if (top != currentTop) {
                index++
                currentTop = top
            }

            val rowIndex = index
            val lineChildren = children.filter { it.top == top }
                .sortedBy { it.x }

            // The column index is the child's place by x among the children that share its top, so
            // the leftmost child gets 0 and no left margin.
            val columnIndex = lineChildren.indexOf(child)
            val lp = child.layoutParams as LayoutParams

            val leftPadding = if (columnIndex == 0) 0 else paddingLeft
            val topPadding = if (rowIndex == 0) 0 else paddingTop

            val dpToPxLeft = Utils.dpToPx(context, 6.0f)
            val dpToPxTop = Utils.dpToPx(context, 10.0f)

            Log.d(
                "sun", "MarginFlexboxLayout, paddingLeft: ${paddingLeft}" +
                        ", leftDp: ${leftPadding}" +
                        ", dpToPxLeft: ${dpToPxLeft}" +
                        ", paddingTop: ${paddingTop}" +
                        ", topDp: ${topPadding}" +
                        ", dpToPxTop: ${dpToPxTop}"
            )
            // Right and bottom margins are overwritten with 0 on every pass.
            lp.setMargins(leftPadding, topPadding, 0, 0)
            child.layoutParams = lp
        }

        // This makes the new margins take effect. onLayout sets layoutApplied after this returns,
        // so the second pass does not call back in.
        requestLayout()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        layoutApplied = false
    }

    override fun removeAllViews() {
        super.removeAllViews()
        layoutApplied = false
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        layoutApplied = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A width change can rewrap children into different rows, so margins are recomputed.
        if (w != oldw) layoutApplied = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Margins are applied once per child set and width; without this flag the requestLayout above would
        // loop through onLayout forever.
        if (!layoutApplied) {
            applyLineMargins()
            layoutApplied = true
        }
    }
}
