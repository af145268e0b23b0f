/*
 * View helpers for rounded-corner clipping, keeping a margin clear of the system bars, and showing
 * or hiding the soft keyboard. The two inset helpers record the view's current bottom or top
 * margin once, then install an insets listener that sets margin = recorded margin + system-bar
 * inset on every dispatch. Because the sum always starts from the recorded value, repeated
 * dispatches never add up. When the view is not yet attached, recording waits for the first
 * attach, so margins set in between are included. The listeners return insets without consuming
 * them, and setting one replaces any insets listener already on the view.
 */
package cloud.ixmerio.sdk.common.extension

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Radius is in pixels; the outline is built from the view's width and height at the time it is
 * requested, and clipToOutline makes drawing clip to that rounded rect.
 */
fun View.setCornerRounded(radius:Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(
            view: View,
            outline: Outline
        ) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/**
 * Example: an original bottom margin of 16px with a 48px navigation bar gives 64px; a later
 * dispatch with a 0px bar restores 16px, not 64px.
 */
fun View.applyBottomInsetWithOriginalMargin() {
    if (ViewCompat.isAttachedToWindow(this)) {
        // View가 이미 window에 attach된 상태
        val originalBottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        // Uses the captured margin rather than the current one, which already includes the last
        // inset.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.bottomMargin = originalBottomMargin + systemBars.bottom
                // Assigning layoutParams back makes the view request a new layout with the changed
                // margin.
                view.layoutParams = it
            }

            insets
        }
    } else {
        // 아직 attach 되지 않았으면, OnAttachStateChangeListener로 기다림
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // attach되면 한 번만 실행 후 리스너 제거
                v.removeOnAttachStateChangeListener(this)

                val bottomMargin =
                    (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.let {
                        it.bottomMargin =
                            bottomMargin + systemBars.bottom
                        view.layoutParams = it
                    }
                    insets
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/**
 * Same as the bottom version, but applies the top system-bar inset, such as the status bar, to
 * topMargin.
 */
fun View.applyTopInsetWithOriginalMargin() {
    if (ViewCompat.isAttachedToWindow(this)) {
        // View가 이미 window에 attach된 상태
        val originalTopMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.topMargin = originalTopMargin + systemBars.top
                view.layoutParams = it
            }

            insets
        }
    } else {
        // 아직 attach 되지 않았으면, OnAttachStateChangeListener로 기다림
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // attach되면 한 번만 실행 후 리스너 제거
                v.removeOnAttachStateChangeListener(this)

                val topMargin =
                    (v.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.let {
                        it.topMargin =
                            topMargin + systemBars.top
                        view.layoutParams = it
                    }
                    insets
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/**
 * Uses this view's window token, so any view in the window can close the keyboard.
 */
fun View.hideKeyboard(){
    val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken,0)
}

/**
 * The view generally needs input focus for the input method to accept the request.
 */
fun View.showKeyboard(){
    val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}
