/*
 * Generic holder base that stores a context, an integer value, a label, an index and an analytics
 * handle through bind. Subclasses draw their rows in bindItem and react to highlighting in
 * setHighlighted. Fields such as ctx are set only by bind.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.util.Utils

abstract class BaseViewHolder<ITEM>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Reading this before bind has run throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    var value = 0
    var label: String? = null
    var index = 0
    var analytics: FirebaseAnalytics? = null

    fun bind(
        context: Context,
        value: String?,
        label: String?,
        index: Int,
        analytics: FirebaseAnalytics?,
    ) {
        this.ctx = context
        // The string value is turned into an Int through Utils.parseIntSafe before storing.
        this.value = Utils.parseIntSafe(value)
        this.label = label
        this.index = index
        this.analytics = analytics
    }

    /**
     * Separate from bind, so calling only bindItem leaves the stored fields at their defaults.
     */
    abstract fun bindItem(
        context: Context,
        items: List<ITEM>,
        item: ITEM,
        position: Int,
        listItemCount: Int,
        title: String?,
        filterType: String?,
        analytics: FirebaseAnalytics?,
    )

    abstract fun setHighlighted(isHighlighted: Boolean)
}
