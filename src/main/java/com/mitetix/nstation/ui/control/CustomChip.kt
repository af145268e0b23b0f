/*
 * A clickable text chip that keeps its own selected flag. Whenever the flag changes, the chip
 * repaints white text on the selected drawable or black text on the unselected one.
 */
package com.mitetix.nstation.ui.control

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.mitetix.nstation.R

class CustomChip : AppCompatTextView {
    /**
     * The non-null assertion throws if a null context is passed.
     */
    constructor(context: Context?) : super(context!!) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initView()
    }

    private var selected: Boolean = false

    /**
     * The toggle listener set here is replaced by any later setOnClickListener call, such as the
     * one in ChipButtons, because a View holds a single click listener.
     */
    private fun initView() {
        // Set default properties
        isClickable = true
        isFocusable = true

        // Set click listener
        setOnClickListener {
            // Toggle selected state
            selected = !selected

            setTextColor(if (selected) Color.WHITE else Color.BLACK)
            // Apply appropriate background drawable based on selected state
            val backgroundDrawable = if(selected) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected
            setBackgroundDrawable(ContextCompat.getDrawable(context, backgroundDrawable))
        }
    }

    /**
     * State lives only in the private flag, and isSelected reads it back. super.setSelected is not
     * called, so the View's own selected state is not changed.
     */
    override fun setSelected(selected: Boolean) {
        this.selected = selected
        setTextColor(if (selected) Color.WHITE else Color.BLACK)
        // Apply appropriate background drawable based on selected state
        val backgroundDrawable = if(selected) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected
        setBackgroundDrawable(ContextCompat.getDrawable(context, backgroundDrawable))
    }

    override fun isSelected(): Boolean {
        return selected
    }
}
