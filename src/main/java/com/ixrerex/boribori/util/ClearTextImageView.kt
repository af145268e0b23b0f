/*
 * An image view that clears a linked TextView when tapped and shows itself only while that text is
 * non-empty. The target's id comes from the targetTextView XML attribute. On first attach the view
 * searches its ancestors for the target, attaches a TextWatcher and sets its starting visibility.
 * Detach removes the watcher.
 */
package com.ixrerex.boribori.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.ixrerex.boribori.R
import kotlin.jvm.JvmOverloads

class ClearTextImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var targetTextViewId: Int = 0
    private var targetTextView: TextView? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ClearTextImageView,
            0, 0
        ).apply {
            try {
                // The id is 0 when the attribute is not set in XML.
                targetTextViewId = getResourceId(R.styleable.ClearTextImageView_targetTextView, 0)
            } finally {
                // A TypedArray must be recycled after reading, so this runs in finally even if
                // reading throws.
                recycle()
            }
        }

        setOnClickListener {
            // Clearing the text fires the watcher, which then hides this button.
            targetTextView?.text = ""
        }
    }

    private var parentView: View? = null

    // 텍스트 변경 감지
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // GONE frees the button's layout space while the text is null or empty.
            visibility = if (s.isNullOrEmpty()) GONE else VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // ID를 통해 타겟 TextView 찾기
        if (targetTextView == null) {
            // The lookup runs only while no target is cached. A later attach keeps the first view
            // found.
            targetTextView = findTargetTextView()
            // TextView에 Listener 추가
            targetTextView?.addTextChangedListener(textWatcher)
            // 초기 상태 설정
            visibility = if (targetTextView?.text.isNullOrEmpty()) GONE else VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clear Listener
        targetTextView?.removeTextChangedListener(textWatcher)
    }

    private fun findTargetTextView(): TextView? {
        var parent: ViewParent? = getParent()
        var view: TextView? = null

        // Each ancestor's subtree is searched in turn, so the nearest ancestor holding the id
        // wins. The loop ends with null at the first parent that is not a ViewGroup.
        while (parent is ViewGroup) {
            view = parent.findViewById(targetTextViewId)
            if (view != null) break

            parent = parent.parent
        }
        return view
    }
}
