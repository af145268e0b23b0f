/*
 * Builds a placeholder recycler view holder whose view is hidden and sized zero by zero, so an
 * item with no usable layout takes no space.
 */
package com.ixderex.common.adapter

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(context: Context?): EmptyViewHolder {
            // A null context raises an error inside the try, so the catch builds the view on a
            // ContextWrapper with no base context.
            val view = try {
                if(context == null) error("Context is null")
                View(context)
            } catch (e: Exception) {
                View(ContextWrapper(null))
            }
            view.apply {
                this.visibility = View.GONE
                layoutParams = RecyclerView.LayoutParams(0, 0)
            }
            return EmptyViewHolder(view)
        }
    }
}
