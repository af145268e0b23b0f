package com.ixderex.common.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A holder over one ViewBinding; [bind] shows an item at its index in the adapter's original list.
 */
abstract class BaseListViewHolder<T, VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

    /**
     * T & Any makes the item non-null even when T is nullable.
     */
    abstract fun bind(item: T & Any, position: Int)
}
