/*
 * Declares a generic filter-row holder whose bind gets the whole list, the row item and its
 * position, with click state defaulting to false and analytics to null.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseFilterHolder<ITEM>(
    binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Callers may omit the last two arguments; Kotlin keeps these defaults for overrides, which
     * cannot redeclare them.
     */
    abstract fun bind(
        context: Context,
        value: List<ITEM>,
        item: ITEM,
        position: Int,
        isClicked: Boolean = false,
        analytics: FirebaseAnalytics? = null,
    )
}
